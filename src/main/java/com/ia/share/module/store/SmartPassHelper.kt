/*
 * Groups process-wide helpers and settings for a token-based sign-in flow: a check for whether an
 * app package is installed and enabled, a random string generator, the endpoint, client and issuer
 * settings, and request codes. The settings start with staging values. addTokenInfo copies client
 * values from a RegOption and, for the production environment, also switches the base URL,
 * certificate key and issuer, then rebuilds the endpoint URLs from them. Every setting is a var in
 * a singleton object, so a change is seen by all callers, and code that reads the URLs must run
 * after addTokenInfo.
 */
package com.ia.share.module.store

import android.content.Context
import android.content.pm.PackageManager
import com.ia.share.module.enums.RegEnum
import com.ia.share.module.registration.model.RegOption
import java.security.SecureRandom

object SmartPassHelper {

    var STATE: String = ""

    /**
     * Returns true only when the package exists and its ApplicationInfo.enabled flag is set. The
     * getPackageInfo result is discarded and only acts as an existence check. A package that is
     * not found throws NameNotFoundException, which is turned into false. The uri argument is a
     * package name such as SMARTPASS_PACKAGE_NAME, not a URI.
     */
    fun appInstalledOrNot(context: Context, uri: String): Boolean {
        val pm = context.packageManager
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            val ai = pm.getApplicationInfo(uri, 0)
            return ai.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    /**
     * Picks each of the len characters on its own, uniformly from the 62-character alphabet, using
     * SecureRandom. For example, len 8 gives 62^8 possible strings. A len of 0 returns an empty
     * string, and a negative len makes the StringBuilder constructor throw.
     */
    fun getRandomString(len:Int):String{
        val AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val random =  SecureRandom()
        val sb =  StringBuilder(len)
        for (i in 0 until len)
            sb.append(AB[random.nextInt(AB.length)])
        return sb.toString()
    }

    object SmartPass {

        /**
         * Base that the four endpoint URLs below append their paths to. addTokenInfo changes it
         * together with SMARTPASS_CERTIFICATE_KEY and SMARTPASS_ISSUER when it selects production.
         */
        var URL = "https://stage.smartpass.government.net.ae/secure/"
        var SMART_PASS_CLIENT_ID = "YOUR_CLIENT_ID"
        var SMART_PASS_CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        var SMARTPASS_CERTIFICATE_KEY = "MIIGIDCCBQigAwIBAgITTgAAAILIaHaHe5WGOQAEAAAAgjANBgkqhkiG9w0BAQsFADBgMRUwEwYKCZImiZPyLGQBGRYFaW50cmExFjAUBgoJkiaJk/IsZAEZFgZmZWRuZXQxEzARBgoJkiaJk/IsZAEZFgNzZ2kxGjAYBgNVBAMTEUZFRG5ldCBJc3N1aW5nIENBMB4XDTE2MDQxMjA2MzUyOVoXDTIxMDQxMTA2MzUyOVowbjELMAkGA1UEBhMCQUUxDjAMBgNVBAgTBUR1YmFpMQ4wDAYDVQQHEwVEdWJhaTEMMAoGA1UEChMDVFJBMQwwCgYDVQQLEwNUUkExIzAhBgNVBAMTGlNtYXJ0UGFzcy1Bc3NlcnRpb25zLVN0YWdlMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi3oQZ4A6yihAFcqrnoA9jZZNhKZYVUqZOiAIdis6rYN8ULRPOva0EoBiREywMEkSAC4g4+D4ZKjcwOBoOLSGNufHxc4em55NLvgm7tnAcmcOA7nuNyBGJHl4pagLqd1w1VX0A/aLYbZg2sbPF8P0ruQVtOASJ7xIQi4fyiCWHixoKhfjGVGiAzzGWnThrOB1Mpl71qn0UhqkgtE/Ff8mszwmLrnqmdVrYj+9YVc0fo7OMkWS/dVjti/QvDcTsiGQrHSoCsCwdr7o7hPKZIqBNdvmEHzwIXRe1yqXCo1VDU5tksyunzl+1CQh6Fywv9ePiXci25Rna3GJzEJH3UU6cwIDAQABo4ICwzCCAr8wHQYDVR0OBBYEFNR4IpUA368YUg1Rc0m5BGuVkrj0MB8GA1UdIwQYMBaAFLfxfkKVvaZH2rAAGFuAPbLaNbxoMIIBFwYDVR0fBIIBDjCCAQowggEGoIIBAqCB/4aBymxkYXA6Ly8vQ049RkVEbmV0JTIwSXNzdWluZyUyMENBKDEpLENOPU1FWS1HSUNBMDEsQ049Q0RQLENOPVB1YmxpYyUyMEtleSUyMFNlcnZpY2VzLENOPVNlcnZpY2VzLENOPUNvbmZpZ3VyYXRpb24sREM9c2dpLERDPWZlZG5ldCxEQz1pbnRyYT9jZXJ0aWZpY2F0ZVJldm9jYXRpb25MaXN0P2Jhc2U/b2JqZWN0Q2xhc3M9Y1JMRGlzdHJpYnV0aW9uUG9pbnSGMGh0dHA6Ly9wa2kuc2dpLmZlZG5ldC5pbnRyYS9jZHAvSXNzdWluZ0NBKDEpLmNybDCCARAGCCsGAQUFBwEBBIIBAjCB/zCBvAYIKwYBBQUHMAKGga9sZGFwOi8vL0NOPUZFRG5ldCUyMElzc3VpbmclMjBDQSxDTj1BSUEsQ049UHVibGljJTIwS2V5JTIwU2VydmljZXMsQ049U2VydmljZXMsQ049Q29uZmlndXJhdGlvbixEQz1zZ2ksREM9ZmVkbmV0LERDPWludHJhP2NBQ2VydGlmaWNhdGU/YmFzZT9vYmplY3RDbGFzcz1jZXJ0aWZpY2F0aW9uQXV0aG9yaXR5MD4GCCsGAQUFBzAChjJodHRwOi8vcGtpLnNnaS5mZWRuZXQuaW50cmEvYWlhL1RHSXNzdWluZ0NBKDQpLmNydDAOBgNVHQ8BAf8EBAMCBeAwPgYJKwYBBAGCNxUHBDEwLwYnKwYBBAGCNxUIg8/GAYelkluEoZEfho//J4Lir3mBbYKw7yCFyqkwAgFkAgEEMA0GCSqGSIb3DQEBCwUAA4IBAQBbJO9fWv7MwTgjdTlX5foh1Hf7YgnhfvWSKmR6illW4/fUXy92IpXk16yjOIvkNyXLcuTYzYIfThVibaNisu9D0c5o3G4QNazvXgO3jmROS4sTQQlRTE8DmeB3NoXUFWfduUwWtkWvXds2Zw9ENxsSj01ESdM3Q9QmTJuYFCJyClKjx2ZLuKFF3Q1pXmeUDtckc8KGipodAHMGSvbuPb0UxZ4aFSnnzqgqE/SbCVvB77JzBMw0b45AlHoVfIBG0KQORJuRpQsc6CKvrqqtLGYQLvn0EAWNLOvmt07BmTzlrO5MBTR7Ulg2QvfoM+v7B54Hn8ND/0EBVvAn6wYmZXXH"
        var SMARTPASS_ISSUER: String = "https://stage.smartpass.government.net.ae:443/secure/oauth2/TRA"
        /**
         * Overwritten by addTokenInfo with regOption.redirectUri in every environment.
         */
        var REDIRECT_URI = "iaapp://sslrs"


        /**
         * Built once, when the object is first initialized, by joining strings with the URL value
         * at that moment; a later change to URL does not update it. For example, a base ending in
         * "/secure/" yields ".../secure/oauth2/access_token".
         */
        var ACCESS_TOKEN_URL = SmartPass.URL + "oauth2/access_token"
        var USER_INFO_URL = SmartPass.URL + "oauth2/userinfo?realm=/TRA"
        var END_SESSION_URL = SmartPass.URL + "oauth2/connect/endSession"
        var REVOKE_TOKEN_URL = SmartPass.URL + "frrest/oauth2/token/"
        /**
         * The package name form that appInstalledOrNot takes.
         */
        var SMARTPASS_PACKAGE_NAME = "ae.government.smartpass"

        /**
         * Requires smartPassClientId, smartPassClientSecret and redirectUri to be non-null; the !!
         * operator throws NullPointerException otherwise. The assignments run in order, so a null
         * secret fails after the client ID has already been replaced.
         */
        fun addTokenInfo(regOption: RegOption) {

            SMART_PASS_CLIENT_ID = regOption.smartPassClientId!!
            SMART_PASS_CLIENT_SECRET = regOption.smartPassClientSecret!!
            REDIRECT_URI = regOption.redirectUri!!

            // Only RegEnum.SMART_PASS_PRODUCTION changes the endpoints; any other value keeps the
            // endpoint, certificate and issuer values already held.
            if (regOption.smartPassEnv == RegEnum.SMART_PASS_PRODUCTION){
                URL = "https://smartpass.government.ae/secure/"
                SMART_PASS_CLIENT_ID = regOption.smartPassClientId!!
                SMART_PASS_CLIENT_SECRET = regOption.smartPassClientSecret!!
                SMARTPASS_CERTIFICATE_KEY = "MIIGJTCCBQ2gAwIBAgITTgAAAIEHz+k1SswMTAAEAAAAgTANBgkqhkiG9w0BAQsFADBgMRUwE wYKCZImiZPyLGQBGRYFaW50cmExFjAUBgoJkiaJk/IsZAEZFgZmZWRuZXQxEzARBgoJkiaJk/IsZA EZFgNzZ2kxGjAYBgNVBAMTEUZFRG5ldCBJc3N1aW5nIENBMB4XDTE2MDQwNzEyMDc0M1oXD TIxMDQwNjEyMDc0M1owczELMAkGA1UEBhMCQUUxDjAMBgNVBAgTBUR1YmFpMQ4wDAYDVQ QHEwVEdWJhaTEMMAoGA1UEChMDVFJBMQwwCgYDVQQLEwNUUkExKDAmBgNVBAMTH1NtY XJ0UGFzcy1Bc3NlcnRpb25zLVByb2R1Y3Rpb24wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggE KAoIBAQDSALTa0hS/MXgLvD3yEZ2HPkY/pY+suvys4wGId6FQCpmabGu8FC5r5Tb/MMPc/J2LLOy NrARq8aMyJsgfMpoEkPExEYWlP0w1VuF1jSvDv2Q8KtQrIKNCQDjGODZ+rWkT0l/k9yGqQ3tGzDrX DAE4YB3PBVlq24nr1IhrdJYrcPueITPVlPRUI/m8/5+Kg8rQntK9bW4rGHydkrMXs449ywETQMNjuinqH 5x6naKKMsI7M489G/lzjpB8X6PdjgbfVrkZVeAmQBWG2itSv4negFs/tEOVh+OE1Y3C32izZiUcmrqMiv 0a6jdHs1mtyD4GDpwCc+I1ujDyKAqNZhe7AgMBAAGjggLDMIICvzAdBgNVHQ4EFgQUsPUjz9Vi/wV 5DVctXA+91aLnswcwHwYDVR0jBBgwFoAUt/F+QpW9pkfasAAYW4A9sto1vGgwggEXBgNVHR8Egg EOMIIBCjCCAQagggECoIH/hoHKbGRhcDovLy9DTj1GRURuZXQlMjBJc3N1aW5nJTIwQ0EoMSksQ0 49TUVZLUdJQ0EwMSxDTj1DRFAsQ049UHVibGljJTIwS2V5JTIwU2VydmljZXMsQ049U2VydmljZXM sQ049Q29uZmlndXJhdGlvbixEQz1zZ2ksREM9ZmVkbmV0LERDPWludHJhP2NlcnRpZmljYXRlUmV2 b2NhdGlvbkxpc3Q/YmFzZT9vYmplY3RDbGFzcz1jUkxEaXN0cmlidXRpb25Qb2ludIYwaHR0cDovL3Br aS5zZ2kuZmVkbmV0LmludHJhL2NkcC9Jc3N1aW5nQ0EoMSkuY3JsMIIBEAYIKwYBBQUHAQEEgg ECMIH/MIG8BggrBgEFBQcwAoaBr2xkYXA6Ly8vQ049RkVEbmV0JTIwSXNzdWluZyUyMENBLENOP UFJQSxDTj1QdWJsaWMlMjBLZXklMjBTZXJ2aWNlcyxDTj1TZXJ2aWNlcyxDTj1Db25maWd1cmF0a W9uLERDPXNnaSxEQz1mZWRuZXQsREM9aW50cmE/Y0FDZXJ0aWZpY2F0ZT9iYXNlP29iamVjdE NsYXNzPWNlcnRpZmljYXRpb25BdXRob3JpdHkwPgYIKwYBBQUHMAKGMmh0dHA6Ly9wa2kuc2dp LmZlZG5ldC5pbnRyYS9haWEvVEdJc3N1aW5nQ0EoNCkuY3J0MA4GA1UdDwEB/wQEAwIF4DA+B gkrBgEEAYI3FQcEMTAvBicrBgEEAYI3FQiDz8YBh6WSW4ShkR+Gj/8nguKveYFtgrDvIIXKqTACAW QCAQQwDQYJKoZIhvcNAQELBQADggEBANsBo2OfZru3UJTSU/8rWwbFSwP0mKW3Ax6FEn9a3s Dly82tF7IXMkwU4KNxiky4lP17cZw8+qWw1M5Bn66YB3/EZoqxdxuB+holDCjU7KogqwmoWDcrsOoZ wGYQ3SMDotFdQl8TPfyU48PFkOsa9w0z323JU3yklIhqvfpJOYYVmsZAu4+2eBhdW0WZpgOMpNzZ VaVgS+La9p3Sw1htL9KaZRRwMDiwELdEqA4whSCvumjLiWxrGcomQoHQzQiEA0JrIfBiZcRcOtaSIle BMFczxA7PqTDYxn9nTtoQVtie39gmi57CKhfRtz6BBKpaezEFz7KVv9L0du1PcMpmhDA="
                SMARTPASS_ISSUER = "https://smartpass.government.ae:443/secure/oauth2/TRA"

                // Must come after URL is reassigned above, because each line joins strings with
                // the current URL value; without these lines the endpoints would still point at
                // the staging base.
                ACCESS_TOKEN_URL = SmartPass.URL + "oauth2/access_token"
                USER_INFO_URL = SmartPass.URL + "oauth2/userinfo?realm=/TRA"
                END_SESSION_URL = SmartPass.URL + "oauth2/connect/endSession"
                REVOKE_TOKEN_URL = SmartPass.URL + "frrest/oauth2/token/"
            }

        }
    }

    /**
     * Gives each of the five token, refresh, user-info, end-session and revoke requests its own
     * number, from 1 to 5. The codes are vars, so assigning two of them the same value would make
     * those requests impossible to tell apart.
     */
    object RequestCodes {
        var REQUEST_CODE_SMARTPASS_TOKEN = 1
        var REQUEST_CODE_SMARTPASS_REFRESHTOKEN = 2
        var REQUEST_CODE_SMARTPASS_USER_INFO = 3
        var REQUEST_CODE_SMARTPASS_END_SESSION = 4
        var REQUEST_CODE_SMARTPASS_REVOKE_TOKENS = 5
    }
}

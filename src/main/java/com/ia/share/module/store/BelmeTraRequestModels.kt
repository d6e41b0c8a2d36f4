package com.ia.share.module.store

import android.content.Context
import android.content.pm.PackageManager

import com.belmetra.sdg.libraryuaepass.business.authentication.model.BelmeTraAccessTokenRequestModel
import com.belmetra.sdg.libraryuaepass.business.documentsigning.model.DocumentSigningRequestParams
import com.belmetra.sdg.libraryuaepass.business.documentsigning.model.BelmeTraDocumentDownloadRequestModel
import com.belmetra.sdg.libraryuaepass.business.documentsigning.model.BelmeTraDocumentSigningRequestModel
import com.belmetra.sdg.libraryuaepass.business.profile.model.BelmeTraProfileRequestModel

import java.io.File

object BelmeTraRequestModels {

    /**
     * The mobile value is sent when the UAE PASS app package is found on the device, and the web
     * value when it is not.
     */
    private var ACR_VALUES_MOBILE = "urn:digitalid:authentication:flow:mobileondevice"
    private var ACR_VALUES_WEB = "urn:safelayer:tws:policies:authentication:level:low"

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that is
     * reported as false. Flags 0 asks for no extra package details.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Creates and configures the request model for user authentication.
     *
     * @param context The application context to access package manager.
     * @return A configured BelmeTraAccessTokenRequestModel for authentication.
     */
    fun getAuthenticationRequestModel(context: Context): BelmeTraAccessTokenRequestModel {
        val requestModel = BelmeTraAccessTokenRequestModel()

        // When regOption or its package id is null, acrValues is never assigned and keeps whatever
        // the model starts with.
        ShareStore.instance.regOption?.let {
            if (it.UAE_PASS_PACKAGE_ID != null) {
                context.packageManager.let { pm ->
                    if (isPackageInstalled(it.UAE_PASS_PACKAGE_ID!!, pm))
                        requestModel.acrValues = ACR_VALUES_MOBILE
                    else
                        requestModel.acrValues = ACR_VALUES_WEB
                }
            }
        }

        // Each field reads the ShareStore singleton again. With no regOption, every value set here
        // is null.
        requestModel.clientId = ShareStore.instance.regOption?.UAE_PASS_CLIENT_ID
        requestModel.clientSecret = ShareStore.instance.regOption?.UAE_PASS_CLIENT_SECRET
        requestModel.redirectUrl = ShareStore.instance.regOption?.REDIRECT_URL
        requestModel.scope = ShareStore.instance.regOption?.SCOPE
        requestModel.responseType = ShareStore.instance.regOption?.RESPONSE_TYPE
        requestModel.environment = ShareStore.instance.regOption?.UAE_PASS_ENVIRONMENT
        return requestModel
    }

    /**
     * Prepares a document signing request model for UAE PASS integration.
     *
     * @param file The document file to be signed.
     * @param documentSigningParams The parameters required for signing the document.
     * @return A configured BelmeTraDocumentSigningRequestModel.
     */
    fun getDocumentRequestModel(
        file: File, documentSigningParams: DocumentSigningRequestParams
    ): BelmeTraDocumentSigningRequestModel {
        val requestModel = BelmeTraDocumentSigningRequestModel()

        requestModel.clientId = ShareStore.instance.regOption?.UAE_PASS_CLIENT_ID
        requestModel.clientSecret = ShareStore.instance.regOption?.UAE_PASS_CLIENT_SECRET
        // Signing uses the separate document signing scope, not the login scope.
        requestModel.scope = ShareStore.instance.regOption?.DOCUMENT_SIGNING_SCOPE
        requestModel.environment = ShareStore.instance.regOption?.UAE_PASS_ENVIRONMENT

        requestModel.document = file
        requestModel.requestObject = documentSigningParams
        // The redirect is the signing params' finish callback, not the configured redirect URL
        // used for login and profile.
        requestModel.redirectUrl = documentSigningParams.finishCallbackUrl
        return requestModel
    }


    /**
     * Creates a request model for document download using the provided details.
     *
     * @param documentName The name of the document to be downloaded.
     * @param documentURL The URL of the document to be downloaded.
     * @return A configured BelmeTraDocumentDownloadRequestModel for document download.
     */
    fun getDocumentDownloadRequestModel(
        documentName: String, documentURL: String
    ): BelmeTraDocumentDownloadRequestModel {
        val requestModel = BelmeTraDocumentDownloadRequestModel()
        requestModel.documentName = documentName
        requestModel.documentURL = documentURL

        // Download sets no acrValues, redirect URL or response type. It sends only the
        // credentials, the signing scope and the environment.
        requestModel.clientId = ShareStore.instance.regOption?.UAE_PASS_CLIENT_ID
        requestModel.clientSecret = ShareStore.instance.regOption?.UAE_PASS_CLIENT_SECRET
        requestModel.scope = ShareStore.instance.regOption?.DOCUMENT_SIGNING_SCOPE
        requestModel.environment = ShareStore.instance.regOption?.UAE_PASS_ENVIRONMENT
        return requestModel
    }

    /**
     * Creates a request model for fetching user profile data.
     *
     * @param context The application context to access package manager.
     * @return A configured BelmeTraProfileRequestModel for profile retrieval.
     */
    fun getProfileRequestModel(context: Context): BelmeTraProfileRequestModel? {
        // Built the same way as the authentication model. Despite the nullable return type, a
        // model is always returned.
        val requestModel = BelmeTraProfileRequestModel()

        ShareStore.instance.regOption?.let {
            if (it.UAE_PASS_PACKAGE_ID != null) {
                context.packageManager.let { pm ->
                    if (isPackageInstalled(it.UAE_PASS_PACKAGE_ID!!, pm))
                        requestModel.acrValues = ACR_VALUES_MOBILE
                    else
                        requestModel.acrValues = ACR_VALUES_WEB
                }
            }
        }

        requestModel.clientId = ShareStore.instance.regOption?.UAE_PASS_CLIENT_ID
        requestModel.clientSecret = ShareStore.instance.regOption?.UAE_PASS_CLIENT_SECRET
        requestModel.redirectUrl = ShareStore.instance.regOption?.REDIRECT_URL
        requestModel.scope = ShareStore.instance.regOption?.SCOPE
        requestModel.responseType = ShareStore.instance.regOption?.RESPONSE_TYPE
        requestModel.environment = ShareStore.instance.regOption?.UAE_PASS_ENVIRONMENT
        return requestModel
    }
}

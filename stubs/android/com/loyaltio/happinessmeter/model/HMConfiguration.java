// Stand-in for the Happiness Meter SDK (not served by any registry): only the members this app calls.
package com.loyaltio.happinessmeter.model;

/** The survey request: who answers, for which service, in which language and application. */
public class HMConfiguration {
    final String surveyType;
    final String email;
    final String userId;
    final String serviceCode;
    final String emiratesId;
    final String mobile;
    final String entityCode;
    final String channelCode;
    final String transactionCode;
    final String transactionId;
    final String language;
    final String applicationNameEn;
    final String applicationNameAr;
    final String serviceId;

    public HMConfiguration(String surveyType, String email, String userId, String serviceCode,
            String emiratesId, String mobile, String entityCode, String channelCode,
            String transactionCode, String transactionId, String language,
            String applicationNameEn, String applicationNameAr, String serviceId) {
        this.surveyType = surveyType;
        this.email = email;
        this.userId = userId;
        this.serviceCode = serviceCode;
        this.emiratesId = emiratesId;
        this.mobile = mobile;
        this.entityCode = entityCode;
        this.channelCode = channelCode;
        this.transactionCode = transactionCode;
        this.transactionId = transactionId;
        this.language = language;
        this.applicationNameEn = applicationNameEn;
        this.applicationNameAr = applicationNameAr;
        this.serviceId = serviceId;
    }
}

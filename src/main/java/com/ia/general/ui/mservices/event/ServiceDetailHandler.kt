/*
 * Declares thirteen click callbacks, each receiving the tapped View, one per section of a service
 * detail screen such as fees, documents or workflow; implementers decide what each tap opens.
 */
package com.ia.general.ui.mservices.event

import android.view.View

interface ServiceDetailHandler {

    fun onTargetAudience(view: View)
    fun onServiceProcedure(view: View)
    fun onServiceWorkFlowAndSteps(view: View)
    fun onServiceScope(view: View)
    fun onServiceCondition(view: View)
    fun onServiceDescription(view: View)
    fun onServiceDocuments(view: View)
    fun onServiceForm(view: View)
    fun onTermAndCondition(view: View)
    fun onServiceServiceFees(view: View)
    fun onExternalLinks(view: View)
    fun onSustainabilityObjectives(view: View)
    fun onServiceDurationTime(view: View)

}

package com.ia.share.module.kpi.model

/**
 * The module's FAQ row is the app's model.
 */
typealias FAQModel = com.ia.general.data.model.FAQModel

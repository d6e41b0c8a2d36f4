package com.ia.share.module.data.model.kpi

/**
 * The module's page content is the app's model.
 */
typealias PageContentModel = com.ia.general.data.model.PageContentModel

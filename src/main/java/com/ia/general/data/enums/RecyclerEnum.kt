/*
 * Constants distinguishing list row kinds, including loader, empty and section-header entries.
 */
package com.ia.general.data.enums

enum class RecyclerEnum {
    LOADER_VIEW,
    EMPTY_VIEW,
    DATA_VIEW,
    DATA_TRAINER,
    DATA_COMMUNITY,
    DATA_STORE,
    DATA_CLINIC,
    SECTION_HEADER
}

/*
 * Holds seven boolean switches that pick which dashboard fields a query asks for. Full turns every
 * switch on, and mergeKnownUnsupportedFields combines two option sets field by field with a
 * logical AND, so repeated merges can only turn fields off, never back on.
 */
package com.talmeza.shared.data.repository

internal data class DashboardQueryOptions(
    val includeDisplayCase: Boolean,
    val includeCustomization: Boolean,
    val includeRegistration: Boolean,
    val includeOsModel: Boolean,
    val includePrimaryNetwork: Boolean,
    val includeApiVersion: Boolean,
    val includeCpuCoreMetrics: Boolean
) {
    // A field stays included only when both options include it.
    fun mergeKnownUnsupportedFields(other: DashboardQueryOptions): DashboardQueryOptions {
        // A new instance is built, and neither input changes; for example, Full merged with
        // options whose includeApiVersion is false yields all true except includeApiVersion.
        return DashboardQueryOptions(
            includeDisplayCase = includeDisplayCase && other.includeDisplayCase,
            includeCustomization = includeCustomization && other.includeCustomization,
            includeRegistration = includeRegistration && other.includeRegistration,
            includeOsModel = includeOsModel && other.includeOsModel,
            includePrimaryNetwork = includePrimaryNetwork && other.includePrimaryNetwork,
            includeApiVersion = includeApiVersion && other.includeApiVersion,
            includeCpuCoreMetrics = includeCpuCoreMetrics && other.includeCpuCoreMetrics
        )
    }

    companion object {
        /**
         * Merging Full with any options returns values equal to those options, since true AND x is
         * x.
         */
        val Full = DashboardQueryOptions(
            includeDisplayCase = true,
            includeCustomization = true,
            includeRegistration = true,
            includeOsModel = true,
            includePrimaryNetwork = true,
            includeApiVersion = true,
            includeCpuCoreMetrics = true
        )
    }
}

/*
 * Outcomes of metadata validation; PACKAGE_MISMATCH implies otherwise well-formed metadata.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

public enum class AndroidAppUpdateMetadataValidation {
    VALID,
    INVALID,
    PACKAGE_MISMATCH,
}

/*
 * Wraps one boolean saying whether an import exists.
 */
package com.melnevex.shared.models

/**
 * hasImport has no default and must be supplied.
 */
data class HasImportModel(val hasImport: Boolean)

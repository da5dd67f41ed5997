package com.melnevex.shared.utils.extension

import java.io.File

// A path with an extension is treated as a file, so only its parent directory is created.
fun File.createDirectory(): Boolean = if (this.extension != "") {
    // Returns false when there is no parent, and true when the parent already exists.
    this.parentFile?.let {
        if (!it.exists()) {
            it.mkdirs()
        } else {
            true
        }
    } ?: false
} else {
    // mkdirs returns false if the directory already exists.
    this.mkdirs()
}

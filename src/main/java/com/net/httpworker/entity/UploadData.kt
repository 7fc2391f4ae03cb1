/*
 * Holds one uploadPath string.
 */
package com.net.httpworker.entity

class UploadData {
    var uploadPath: String? = null
}

package com.melnevex.tunwalai.android.noveltap.model

import com.melnevex.library.writer.novel.model.TextNodeInfo

/**
 * One piece of an HTML block in reading order: an image (its url) or a run of text nodes.
 */
class NodeInfo {
    var type: NodeType = NodeType.TEXT
    var imageUrl: String? = null
    var text: List<TextNodeInfo>? = null

    enum class NodeType {
        TEXT,
        IMAGE
    }
}

/*
 * Plain data for the bulletin board: categories, category types and postings.
 */
package com.welravia.mainapp.bulletinboard.model

import java.util.Date

class BulletinBoardCategory(val id: String?, val name: String?) {
    /**
     * Shows the name, or an empty string for a null name, wherever the object is turned into text.
     */
    override fun toString() = name ?: ""
}

class BulletinBoardCategoryType(val id: String?, val name: String?)

class BulletinBoardPosting(
    val id: String, val categoryId: String?, val typeId: String?, val title: String?, val text: String?,
    val kind: String?, val link: String?, val email: String?, val file: String?, val photos: List<String>?,
    val author: String?, val likes: Int, val liked: Boolean, val read: Boolean, val canEdit: Boolean, val created: Date?
)

/** Named by HomeBaseFragment only. */
class BulletinBoardPostingType

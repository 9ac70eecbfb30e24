package com.welravia.mainapp.bulletinboard.view.adapters

import android.view.View
import com.welravia.mainapp.bulletinboard.model.BulletinBoardPosting

interface PostingsAdapterListener {
    fun onPostingOpened(posting: BulletinBoardPosting)
    fun onPostingOptionsClick(view: View, posting: BulletinBoardPosting)
    fun onPostingEditClick(posting: BulletinBoardPosting)
    fun onPostingLikeClick(posting: BulletinBoardPosting)
    fun onPostingDeleteClick(posting: BulletinBoardPosting)
    fun onPostingReadClick(posting: BulletinBoardPosting)
    fun onPositionChanged(position: Int)
}

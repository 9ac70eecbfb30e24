/*
 * An interface with no members, so implementing it adds no obligations.
 */
package com.welravia.mainapp.postings.view

interface BulletinBoardPostingsView

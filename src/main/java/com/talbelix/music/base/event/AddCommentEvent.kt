/*
 * Holds a resource type, resource id and comment count, all reassignable after creation.
 */
package com.talbelix.music.base.event

data class AddCommentEvent(
    var resourcesType: Int,
    var resourceId: Int,
    var commentCount: Int
)

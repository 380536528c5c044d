/*
 * Lets the user get one image, either by camera or from the system gallery. BottomListCancelDialog
 * offers the two choices, and the first LocalMedia returned goes to onSelectMedia. Both routes use
 * PictureSelector with the image-only mime type.
 */
package com.talbelix.music.view.dialog

import androidx.activity.ComponentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object SelectPicture {


        fun selectPicture(activity: ComponentActivity, onSelectMedia: (LocalMedia) -> Unit) {
            BottomListCancelDialog.show(activity, listOf("拍照", "从手机相册选择")) {
                // Index 1 is the second entry, the gallery; any other index, 0 included, opens the
                // camera.
                if (it == 1) {
                    // The gallery route uses single selection and forSystemResult, while the
                    // camera route uses forResult.
                    PictureSelector.create(activity)
                        .openSystemGallery(SelectMimeType.TYPE_IMAGE)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .forSystemResult(object : OnResultCallbackListener<LocalMedia>{
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // A null or empty result returns without calling onSelectMedia, so
                                // the callback only receives an actual item.
                                val media = result?.firstOrNull() ?: return
                                onSelectMedia(media)
                            }

                            // Cancelling does nothing, and the caller is not notified.
                            override fun onCancel() {

                            }

                        })
                } else {
                    // Camera capture returns through the same first-item rule as the gallery.
                    PictureSelector.create(activity).openCamera(SelectMimeType.TYPE_IMAGE)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {

                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                val media = result?.firstOrNull() ?: return
                                onSelectMedia(media)
                            }

                            override fun onCancel() {
                            }
                        })
                }
           }
       }


}

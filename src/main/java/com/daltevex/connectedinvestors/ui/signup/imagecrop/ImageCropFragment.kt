/*
 * Lets the user crop an image passed in by URI and hands the result back to the screen that opened
 * this one. The image URI comes from the fragment arguments, and the crop button asks the crop
 * view to crop. The crop view reports through a listener. On success the bitmap is scaled and
 * stored in the previous back stack entry's saved state under "cropped_image" before navigating
 * up. On failure a short toast is shown and the user stays on this screen.
 */
package com.daltevex.connectedinvestors.ui.signup.imagecrop

import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentImageCropBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.image.imagecrop.util.OnCropListener

class ImageCropFragment : BaseFragment(R.layout.fragment_image_crop) {

    private val mBinding: FragmentImageCropBinding by viewBindingFragment(
        bind = FragmentImageCropBinding::bind,
    )

    override fun initUI() {
        super.initUI()

        // The fragment must be opened with a Uri argument under "imageUri"; if that argument is
        // absent, the non-null assertion throws while the UI is being built.
        mBinding.cropView.setUri(arguments?.getParcelable<Uri>("imageUri")!!)

        mBinding.backArrow.setOnClickListener {
            findNavController().navigateUp()
        }

        mBinding.cropImageButton.setOnClickListener {
            mBinding.cropView.crop()
        }

        mBinding.cropView.addOnCropListener(object: OnCropListener {
            override fun onSuccess(bitmap: Bitmap) {
                // Scaling ignores aspect ratio, so a 1000x500 crop is stretched to 512x512, and
                // filtering is off.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false)
                // The result is written before navigateUp so the caller can read it from its own
                // savedStateHandle; with no previous entry the safe calls skip the write.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("cropped_image", scaledBitmap)
                findNavController().navigateUp()
            }

            override fun onFailure(e: Exception) {
                Toast.makeText(requireContext(), R.string.something_went_wrong_while_cropping_the_image, Toast.LENGTH_SHORT).show()
            }
        })
    }

}

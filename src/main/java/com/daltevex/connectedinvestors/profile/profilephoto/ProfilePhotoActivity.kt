/*
 * Shows the image whose URL arrives in the "photoUrl" intent extra, loaded asynchronously by
 * Picasso, and closes when the toolbar icon is tapped.
 */
package com.daltevex.connectedinvestors.profile.profilephoto

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.daltevex.connectedinvestors.R
import com.squareup.picasso.Picasso

class ProfilePhotoActivity : AppCompatActivity() {
    private var photoUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo)

        photoUrl = intent.getStringExtra("photoUrl")
        val imageView = findViewById<ImageView>(R.id.profile_photo)

        Picasso.get().load(photoUrl).into(imageView)

        val activity = this
        // Finishing the activity returns to whichever screen started it.
        findViewById<ImageView>(R.id.toolbar_icon).setOnClickListener {
            activity.finish()
        }
    }
}

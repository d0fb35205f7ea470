/*
 * Shows the lead form screen unless a stored preference says the form is already done. In that
 * case it opens ContainerActivity and closes itself. The layout is drawn edge to edge, and the
 * system bar sizes are applied as padding.
 */
package com.daltevex.connectedinvestors.leadform

import android.content.Intent
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.ContainerActivity
import com.daltevex.connectedinvestors.utils.PreferencesManager

class LeadForm : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Check if lead form is already completed
        if (PreferencesManager.isLeadFormCompleted(this)) {
            // User already completed lead form, redirect to ContainerActivity
            val intent = Intent(this, ContainerActivity::class.java)
            startActivity(intent)
            // finish() removes this activity from the back stack, so pressing back from
            // ContainerActivity does not return here.
            finish()
            // Returning here skips inflating the layout on an activity that is already finishing.
            return
        }
        
        // Content is drawn behind the system bars, so the listener below pads the root view
        // R.id.main by each bar's size. Returning the insets unconsumed lets child views still
        // receive them.
        enableEdgeToEdge()
        setContentView(R.layout.activity_lead_form)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }
}

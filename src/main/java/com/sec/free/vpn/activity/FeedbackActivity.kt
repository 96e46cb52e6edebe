package com.sec.free.vpn.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import app.ui.binding.FeedbackBinding

/**
 * The user ticks problems, writes a message and an address; "mailto" hands them to a mail app,
 * addressed to the support address the page shows.
 */
class FeedbackActivity : BaseActivity() {

    private lateinit var binding: FeedbackBinding

    override fun onExtraSetup() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        for (problem in listOf(binding.problemQ1, binding.problemQ2, binding.problemQ3, binding.problemQ4)) {
            problem.setOnClickListener { problem.toggle() }
        }
        binding.mailto.setOnClickListener { sendFeedback() }
    }

    /**
     * Nothing is sent while no problem is ticked and the message is empty; the message field takes
     * the focus instead.
     */
    private fun sendFeedback() {
        val problems = listOf(binding.problemQ1, binding.problemQ2, binding.problemQ3, binding.problemQ4)
            .filter { it.isChecked }
            .map { it.text.toString() }
        val message = binding.problemMessage.text.toString().trim()
        if (problems.isEmpty() && message.isEmpty()) {
            binding.problemMessage.requestFocus()
            return
        }
        val email = binding.userEmail.text.toString().trim()
        val body = (problems + message + (if (email.isEmpty()) "" else "E-mail: $email"))
            .filter { it.isNotEmpty() }
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${binding.snapEmail.text}"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: ${packageManager.getApplicationLabel(applicationInfo)}")
        intent.putExtra(Intent.EXTRA_TEXT, body)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

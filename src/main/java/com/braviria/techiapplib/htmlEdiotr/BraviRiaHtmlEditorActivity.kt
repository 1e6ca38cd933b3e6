package com.braviria.techiapplib.htmlEdiotr

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.braviria.techiapplib.BaseLiveActivity
import com.braviria.techiapplib.R

/**
 * Edits the HTML passed in the "HTML_TXT" extra; Save returns the edited text under the same key.
 */
class BraviRiaHtmlEditorActivity : BaseLiveActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_html_editor)
        val inputHtml = findViewById<EditText>(R.id.inputHtml)
        inputHtml.setText(intent.getStringExtra("HTML_TXT"))
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("HTML_TXT", inputHtml.text.toString()))
            finish()
        }
    }
}

/*
 * Admin editor for one home-screen banner: a Firestore document in data_home_banner whose image is
 * kept in Firebase Storage under study_material/images/home_images_banner. An existing banner
 * arrives as the "Home_Banner" extra and fills the form; without it the form creates a new one.
 * The title is edited as HTML in a separate editor activity and the image is chosen with the
 * system document picker, both returning through onActivityResult into titleHtml and
 * selectedImageUri. Saving either reuses the stored image URL or uploads the picked image first,
 * then validateAndSave builds a HomeBannerModel and saveBanner writes it.
 */
package com.braviria.techiapplib.admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.braviria.techiapplib.BaseLiveActivity
import com.braviria.techiapplib.R
import com.braviria.techiapplib.htmlEdiotr.BraviRiaHtmlEditorActivity
import com.braviria.techiapplib.models.admin.HomeBannerModel
import com.braviria.techiapplib.util.AppSession
import com.braviria.techiapplib.util.DateUtil
import kotlinx.android.synthetic.main.activity_home_banner.*

class AdminHomeBannerActivity : BaseLiveActivity() {
    private lateinit var storage: FirebaseStorage
    // Null for a new banner; when set, its id is the document id that delete and save target.
    private var banner: HomeBannerModel? = null
    private lateinit var storageRef: StorageReference
    // Raw HTML kept apart from inputTitle, which only shows the rendered text; saves read this
    // field, not the EditText.
    private var titleHtml: String = ""
    private var selectedImageUri: Uri? = null
    // Does nothing for a new banner with no id; only the Firestore document is removed, the
    // Storage image is left in place.
    private fun deleteBanner() {
        if (banner?.id != null) {
            showProgressDialog()
            FirebaseFirestore.getInstance()
                .collection("data_home_banner")
                .document(banner?.id!!).delete().addOnSuccessListener {
                    Toast.makeText(
                        this,
                        " Deleted Successfully",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    hideProgressDialog()
                    finish()
                }.addOnFailureListener { e ->
                    Toast.makeText(
                        this,
                        "Fail" + e.localizedMessage,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    hideProgressDialog()
                }
        }
    }

    private fun bindBannerToForm() {
        banner?.let {
            // The raw markup is copied so a later save keeps it even if the editor is never
            // opened.
            titleHtml = it.titleHtml!!
            inputOffer.setText(it.offerTitle)
            inputTitle.setText(Html.fromHtml(it.titleHtml))
            // The number is shown as text here and parsed back with toInt in validateAndSave.
            inputIndex.setText(it.orderBy.toString())
            switchEnable.isChecked = it.enabled
            Glide.with(applicationContext).load(it.imageSrc).into(ivThumb)
        }

    }

    fun pickImage() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to images that can be
        // opened as a stream; the result comes back with request code 2.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(intent, 2)
    }

    // request code 1: html editor result, 2: picked image
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val html = data?.getStringExtra("HTML_TXT")
            // A blank or missing result keeps the previous title, so leaving the editor without
            // text changes nothing.
            if (html?.isNotBlank() == true) {
                titleHtml = html
                inputTitle.setText(Html.fromHtml(titleHtml))
            }
        } else if (requestCode == 2) {
            data?.let {

                // Only a returned URI replaces selectedImageUri; the preview shows it before any
                // upload happens.
                data.data?.let { uri ->
                    selectedImageUri = uri
                    Glide.with(applicationContext).load(selectedImageUri).into(ivThumb)
                }

            }


        }
    }

    private fun isTitleNonBlank() = titleHtml.isNotBlank()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_banner)
        banner = intent.getParcelableExtra("Home_Banner")
        if (!AppSession.isAdmin) {
            finish()
        }
        storage = FirebaseStorage.getInstance()
        storageRef = storage.reference
        btnAdd.setOnClickListener {
            // With a blank title the click does nothing and shows no message.
            if (isTitleNonBlank()) {
                // Editing without picking a new image saves at once with the stored URL; a new
                // banner, or any banner given a new image, goes through the upload.
                if (selectedImageUri == null && !banner?.imageSrc.isNullOrEmpty()) {
                    validateAndSave(
                        banner?.id!!,
                        titleHtml,
                        inputOffer.text.toString(),
                        banner?.imageSrc!!,
                        inputIndex.text.toString()
                    )
                } else {
                    uploadImage(banner?.id)
                }

            }

        }
        ivDelete.setOnClickListener {
            deleteBanner()
        }
        ivThumb.setOnClickListener {
            pickImage()
        }
        inputTitle.setOnClickListener {
            val intent = Intent(applicationContext, BraviRiaHtmlEditorActivity::class.java)
            intent.putExtra("HTML_TXT", titleHtml)
            startActivityForResult(intent, 1)
        }
        bindBannerToForm()


    }

    private fun uploadImage(bannerId: String?) {
        if (selectedImageUri != null) {
            // A new banner gets a timestamped name, CAT_ followed by
            // day_month_year_hour(0-23)_minute_second. That name also becomes its document id.
            var thumb = "CAT_" + DateUtil.getCurrentDateTime("dd_MMM_yyyy_HH_mm_ss")
            // An existing banner keeps its id as the file name, so a new image overwrites the old
            // one at the same Storage path and the document id stays the same.
            if (!bannerId.isNullOrBlank()) {
                thumb = bannerId
            }
            showProgressDialog()
            val imageRef = storageRef.child(
                "study_material/images/home_images_banner/" + thumb
            )
            val data = AppSession.compressImage(selectedImageUri!!, applicationContext, 1200, 100)
            // upload the bytes, then fetch the download URL of the stored file
            imageRef.putBytes(data).continueWithTask { task ->
                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }
                imageRef.downloadUrl
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val downloadUri = task.result
                    showToast("Uploading Success" + downloadUri)
                    // thumb is passed as the id, so the document id always matches the Storage
                    // file name.
                    validateAndSave(
                        thumb,
                        titleHtml,
                        inputOffer.text.toString(),
                        downloadUri.toString(),
                        inputIndex.text.toString()
                    )
                } else {
                    showToast("Uploading Failed" + task.exception)
                }
                // Runs after success and failure alike, so the progress dialog is dismissed either
                // way.
                hideProgressDialog()
            }.addOnFailureListener {
                showToast("Uploading Failed" + it)
            }
        } else {
            showToast("Select IMAGE TO Upload")
        }
    }

    private fun saveBanner(model: HomeBannerModel) {
        showProgressDialog()
        // A model without an id is skipped; set replaces the whole document with the model's
        // fields.
        model.id?.let {
            FirebaseFirestore.getInstance()
                .collection("data_home_banner")
                .document(it).set(model).addOnSuccessListener {
                    Toast.makeText(
                        this,
                        "Your Set Data Saved Successfully",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    hideProgressDialog()
                    finish()
                }.addOnFailureListener { e ->
                    Toast.makeText(
                        this,
                        "Fail" + e.localizedMessage,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    hideProgressDialog()
                }
        }
    }

    private fun validateAndSave(
        id: String,
        titleHtml: String,
        offer: String,
        imageUrl: String,
        orderBy: String
    ) {
        try {
            // The title is checked before the image URL, so only the first problem is reported.
            if (titleHtml.isBlank()) {
                showToast("title is blank")
            } else if (imageUrl.isBlank()) {
                showToast("Image URL is blank")
            } else {
                try {
                    // toInt accepts only an integer string, e.g. "3" gives orderBy 3, while "" or
                    // "2.5" throws NumberFormatException and shows the message below without
                    // saving.
                    saveBanner(
                        HomeBannerModel(
                            id, titleHtml, offer, imageUrl,
                            switchEnable.isChecked, orderBy.toInt()
                        )
                    )
                } catch (e: NumberFormatException) {
                    showToast("Order By Must Be a Valid Number")
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }
}

/*
 * Tests the admin screen that creates, edits and deletes home banners in the data_home_banner
 * Firestore collection, with their images in Firebase Storage under bannerFolder. The helpers act
 * as the user. editTitle and pickImage answer the screen's activity-for-result requests through
 * Robolectric's shadow. fill types the offer and order, taps Add and drains the looper so the
 * upload, the URL fetch and the Firestore write complete. downloadUrl and storedBannerIds then
 * read back what was stored. Each test runs with AppSession.isAdmin set to true and resets it
 * afterwards, because the screen finishes for non-admins.
 */
package com.braviria.techiapplib.admin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import com.braviria.techiapplib.R
import com.braviria.techiapplib.document
import com.braviria.techiapplib.htmlEdiotr.BraviRiaHtmlEditorActivity
import com.braviria.techiapplib.idle
import com.braviria.techiapplib.models.admin.HomeBannerModel
import com.braviria.techiapplib.read
import com.braviria.techiapplib.util.AppSession
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.storage.FirebaseStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AdminHomeBannerActivityTest {
    /**
     * Storage prefix for banner images. Each upload is named by its banner id, so downloadUrl(id)
     * finds the image for that banner.
     */
    private val bannerFolder = "study_material/images/home_images_banner/"

    @Before
    fun signInAsAdmin() {
        AppSession.isAdmin = true
    }

    @After
    fun signOut() {
        AppSession.isAdmin = false
    }

    private fun open(banner: HomeBannerModel? = null): AdminHomeBannerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AdminHomeBannerActivity::class.java)
        // With no banner the screen opens in create mode. A banner passed under Home_Banner fills
        // the form for editing.
        banner?.let { intent.putExtra("Home_Banner", it) }
        return Robolectric.buildActivity(AdminHomeBannerActivity::class.java, intent).setup().get()
    }

    /** Answers the editor that tapping the title opens with html, as its Save does. */
    private fun editTitle(activity: AdminHomeBannerActivity, html: String) {
        // Tapping the title starts the HTML editor for a result. The editor is never run here; its
        // answer goes straight back to the screen, matched to the same intent.
        activity.findViewById<EditText>(R.id.inputTitle).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("HTML_TXT", html))
    }

    /** Taps the thumbnail and answers the document picker with a real small PNG file. */
    private fun pickImage(activity: AdminHomeBannerActivity) {
        activity.findViewById<ImageView>(R.id.ivThumb).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        assertEquals("image/*", started.intent.type)
        val file = File.createTempFile("banner", ".png")
        // Writes a real 8×6 RGB PNG with ImageIO, so loading the thumbnail and uploading have
        // actual bytes to read.
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun fill(activity: AdminHomeBannerActivity, offer: String, index: String) {
        activity.findViewById<EditText>(R.id.inputOffer).setText(offer)
        activity.findViewById<EditText>(R.id.inputIndex).setText(index)
        activity.findViewById<View>(R.id.btnAdd).performClick()
        // The Add click only starts the asynchronous work, and draining the looper carries it
        // through to the toast and finish.
        idle()
    }

    private fun downloadUrl(name: String): String? {
        val task = FirebaseStorage.getInstance().reference.child(bannerFolder + name).downloadUrl
        idle()
        // A missing object makes the task fail instead of throwing here, so null means nothing was
        // uploaded under that name.
        return if (task.isSuccessful) task.result.toString() else null
    }

    private fun storedBannerIds(): List<String> {
        var ids = listOf<String>()
        // The listener receives the collection's current documents once the looper drains. It is
        // removed right away so later writes cannot change the captured ids.
        val registration: ListenerRegistration = FirebaseFirestore.getInstance().collection("data_home_banner")
            .addSnapshotListener { value, _ -> ids = value.documents.map { it.id } }
        idle()
        registration.remove()
        return ids
    }

    @Test
    fun createsBannerWithUploadedImage() {
        val activity = open()
        editTitle(activity, "<b>Diwali</b> sale")
        pickImage(activity)
        // Glide sets this tag on a view it loads into, so a non-null tag shows that the picked
        // image reached the thumbnail.
        assertNotNull(activity.findViewById<ImageView>(R.id.ivThumb).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        activity.findViewById<Switch>(R.id.switchEnable).isChecked = true

        fill(activity, "50% off", "3")

        // A new banner gets an id starting with CAT_. The regex fixes the rest of its shape, and
        // the id is passed as the assertion message so a mismatch prints it.
        val id = storedBannerIds().single { it.startsWith("CAT_") }
        assertTrue(id, id.matches(Regex("CAT_\\d{2}_\\w{3}_\\d{4}_\\d{2}_\\d{2}_\\d{2}")))
        val url = downloadUrl(id)!!
        // The stored model keeps the title's HTML, the offer, the download URL, the enabled flag
        // and the order 3 parsed from the text "3".
        assertEquals(
            HomeBannerModel(id, "<b>Diwali</b> sale", "50% off", url, true, 3),
            read("data_home_banner/$id", HomeBannerModel::class.java)
        )
        assertEquals("Your Set Data Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editsBannerKeepingOrReplacingItsImage() {
        val kept = open(HomeBannerModel("B1", "<i>Old</i>", "10% off", "file:///old.jpg", true, 2))
        assertEquals("10% off", kept.findViewById<EditText>(R.id.inputOffer).text.toString())
        // The title field shows the HTML as plain text (<i>Old</i> appears as Old), while the
        // stored model keeps the tags.
        assertEquals("Old", kept.findViewById<EditText>(R.id.inputTitle).text.toString())
        assertEquals("2", kept.findViewById<EditText>(R.id.inputIndex).text.toString())
        assertTrue(kept.findViewById<Switch>(R.id.switchEnable).isChecked)
        fill(kept, "20% off", "2")
        // With no newly picked image, the existing imageSrc is saved unchanged and no upload is
        // made under B1.
        assertEquals(
            HomeBannerModel("B1", "<i>Old</i>", "20% off", "file:///old.jpg", true, 2),
            read("data_home_banner/B1", HomeBannerModel::class.java)
        )
        assertNull(downloadUrl("B1"))

        // Picking an image while editing replaces imageSrc with the download URL of the upload
        // named after the banner id.
        val replaced = open(HomeBannerModel("B3", "<i>New</i>", "5% off", "file:///old.jpg", true, 1))
        pickImage(replaced)
        fill(replaced, "5% off", "1")
        val url = downloadUrl("B3")!!
        assertEquals(url, read("data_home_banner/B3", HomeBannerModel::class.java)?.imageSrc)
        assertTrue(replaced.isFinishing)
    }

    @Test
    fun deletesExistingBanner() {
        // The document is stored first so that the delete has something to remove; the screen is
        // opened with the same model.
        document("data_home_banner/B2").set(HomeBannerModel("B2", "<b>T</b>", "", "file:///b2.jpg", true, 1))
        val activity = open(HomeBannerModel("B2", "<b>T</b>", "", "file:///b2.jpg", true, 1))

        activity.findViewById<View>(R.id.ivDelete).performClick()
        idle()

        assertNull(read("data_home_banner/B2", HomeBannerModel::class.java))
        // The expected toast text starts with a space and must match exactly.
        assertEquals(" Deleted Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editorReturnsEditedHtmlToTheTitle() {
        val banner = open()
        // A full round trip through the real editor, as opposed to the shortcut taken by
        // editTitle.
        banner.findViewById<EditText>(R.id.inputTitle).performClick()
        val started = shadowOf(banner).nextStartedActivityForResult
        assertEquals(BraviRiaHtmlEditorActivity::class.java.name, started.intent.component?.className)

        val editor = Robolectric.buildActivity(BraviRiaHtmlEditorActivity::class.java, started.intent).setup().get()
        editor.findViewById<EditText>(R.id.inputHtml).setText("<b>Diwali</b> sale")
        editor.findViewById<View>(R.id.btnSave).performClick()
        // The editor's Save sets RESULT_OK with the edited HTML and finishes, and that result is
        // then handed to the banner screen.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertTrue(editor.isFinishing)

        shadowOf(banner).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The returned HTML is shown as plain text, so "<b>Diwali</b> sale" appears as "Diwali
        // sale".
        assertEquals("Diwali sale", banner.findViewById<EditText>(R.id.inputTitle).text.toString())
    }

    @Test
    fun refusesBadInputAndNonAdmins() {
        val badIndex = open(HomeBannerModel("B4", "<b>T</b>", "", "file:///b4.jpg", true, 1))
        // An order of "abc" is rejected before any write, and the screen stays open even though
        // the banner has an image.
        fill(badIndex, "", "abc")
        assertEquals("Order By Must Be a Valid Number", ShadowToast.getTextOfLatestToast())
        assertNull(read("data_home_banner/B4", HomeBannerModel::class.java))
        assertFalse(badIndex.isFinishing)

        val noImage = open()
        editTitle(noImage, "<b>Title</b>")
        // A blank editor result leaves the previous title in place.
        editTitle(noImage, "  ")
        assertEquals("Title", noImage.findViewById<EditText>(R.id.inputTitle).text.toString())
        // In create mode, adding without a picked image is refused with a toast.
        fill(noImage, "", "1")
        assertEquals("Select IMAGE TO Upload", ShadowToast.getTextOfLatestToast())

        // In create mode, delete has no banner to act on: no toast is shown and the screen does
        // not finish.
        val toasts = ShadowToast.shownToastCount()
        noImage.findViewById<View>(R.id.ivDelete).performClick()
        idle()
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertFalse(noImage.isFinishing)

        AppSession.isAdmin = false
        // With the admin flag off, the screen finishes as soon as it is launched.
        assertTrue(open().isFinishing)
    }
}

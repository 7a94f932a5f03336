/*
 * Builds one list screen from the integer "type" extra. Types 0 to 5 fill userList from a
 * MajorAnalysis query and show it through ContentAdapter. Types 6 and 7 fill mediaList and show it
 * through ContentMediaAdapter, and any other value leaves both lists empty under a blank title.
 * userList and mediaList keep the full data, while the search field drives filter(), which passes
 * filtered copies to swapData and passes the full lists back once the field is emptied. The
 * ContentClickListener callbacks set Rapi's headers, call the view model, update the list and the
 * stored DBUser or Blocked rows, then reset Rapi to the cookie alone.
 */
package com.dorterio.app.ui.content

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.birdeveloper.handyutils.error
import com.birdeveloper.rapi.Rapi
import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivityContentBinding
import com.dorterio.app.model.Blocked
import com.dorterio.app.model.ContentModel
import com.dorterio.app.model.DBUser
import com.dorterio.app.model.Media
import com.dorterio.app.ui.main.MajorAnalysis
import com.dorterio.app.util.Constants
import com.dorterio.app.util.JakaDialog
import com.dorterio.app.util.RealmHelper
import com.dorterio.app.util.clickListener
import com.dorterio.app.util.gone
import com.dorterio.app.util.hideKeyboard
import com.dorterio.app.util.visible
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale
import java.util.WeakHashMap

/**
 * The activity is passed to ContentAdapter in initView as its third argument, so the adapter gets
 * a reference to these follow, unfollow, block and unblock callbacks.
 */
class ContentActivity : BaseActivity<ContentActivityViewModel, ActivityContentBinding>(), ContentClickListener {
    /**
     * Koin resolves this lazily on first access. onCreatedFinished copies it into the base class's
     * viewModel field, which follow, unfollow and block call through.
     */
    val contentActivityViewModel : ContentActivityViewModel by viewModel()
    override fun getViewModelClass(): Class<ContentActivityViewModel> = ContentActivityViewModel::class.java

    override fun getLayoutRes(): Int = R.layout.activity_content

    override fun onCreatedFinished() {
        viewModel = contentActivityViewModel
    }

    /**
     * These are the master lists, filled once in initView and changed afterwards only by follow
     * and unfollow. filter builds new lists and never edits these, so swapping them back restores
     * the full view after a search.
     */
    var userList: MutableList<ContentModel> = ArrayList()
    var mediaList: MutableList<Media> = ArrayList()

    override fun initView() {

        // The back icon closes with the same slide_right exit animation that onBackPressed uses.
        binding.imgIcoBack.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_right)
        }


        if(intent != null){
            // pageType is kept so that the block after the when and onRequestPermissionsResult can
            // choose between the search toggle and the share button.
            pageType = intent.getIntExtra("type", 0)
            when (intent.getIntExtra("type", 0)) {
                //geri takip etmeyenler
                0 -> {
                    binding.txtTitle.text = getString(R.string.geri_takip_etmeyenler)

                    // Each item is copied into a ContentModel, taking the following flag from
                    // isFollowing_by.
                    for (item in MajorAnalysis.notFollowedList()){
                        userList.add(
                            ContentModel(
                                id = item.id,
                                fullName = item.full_name,
                                username = item.username,
                                pp = item.profile_pic_url,
                                following = item.isFollowing_by
                            )
                        )
                    }

                }
                //profili goruntuleyenler
                1 -> {
                    binding.txtTitle.text = getString(R.string.profilini_goruntuleyenler)

                    for (item in MajorAnalysis.viewMyProfile()) {
                        userList.add(
                            ContentModel(
                                id = item.id,
                                fullName = item.full_name,
                                username = item.username,
                                pp = item.profile_pic_url,
                                following = item.isFollowing_by
                            )
                        )
                    }

                    // On this page the search icon becomes a share button. With write permission
                    // granted, a tap renders clMain, saves it to the media store and sends its URI
                    // through an ACTION_SEND chooser. Without it, the tap requests write and read
                    // storage under request code 1000.
                    binding.imgSearch.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_baseline_share_24))
                    binding.llShare.visible()

                    binding.imgSearch.clickListener {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                            // Height is passed before width to match getBitmapFromView's parameter
                            // order, not Bitmap.createBitmap's.
                            val bitmap: Bitmap = this.getBitmapFromView(this.binding.clMain, this.binding.clMain.height, this.binding.clMain.width)
                            // insertImage saves the bitmap to the shared media store with an empty
                            // title and returns the new image's content URI as a string.
                            val path: String = MediaStore.Images.Media.insertImage(this.contentResolver, bitmap, "", null)
                            val uri: Uri = Uri.parse(path)
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "image/*"
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            val shareBody = ""
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                            startActivity(Intent.createChooser(shareIntent, "Profilimi goruntuleyenleri paylas"))
                        } else {
                            ActivityCompat.requestPermissions(this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE),
                                1000)
                        }
                    }

                }
                //beni engelleyenler
                2 -> {
                    binding.txtTitle.text = getString(R.string.beni_engelleyenler)

                    // These rows keep the source's isBlocked flag and date, and following is
                    // always false for this page.
                    for (item in MajorAnalysis.whoHinderMeList()){
                        userList.add(
                            ContentModel(
                                id = item.id,
                                fullName = item.full_name,
                                username = item.username,
                                pp = item.profile_pic_url,
                                following = false,
                                isBlocked = item.isBlocked,
                                blockDate = item.date
                            )
                        )
                    }
                }
                //etkileşimde bulunanlar
                3 -> {
                    binding.txtTitle.text = getString(R.string.etkile_imde_bulunanlar)

                    // The argument 5 is passed straight to mostLikeFiveFans.
                    for (item in MajorAnalysis.mostLikeFiveFans(5)){
                        userList.add(
                            ContentModel(
                                id = item.id,
                                fullName = item.full_name,
                                username = item.username,
                                pp = item.profile_pic_url,
                                following = item.isFollowing_by,
                                isBlocked = null,
                                blockDate = null
                            )
                        )
                    }

                }
                //kazanılan takipçiler
                4 -> {
                    binding.txtTitle.text = getString(R.string.kazan_lan_takip_iler)

                    for (item in MajorAnalysis.earnedFollowers()){
                        userList.add(
                            ContentModel(
                                id = item.id,
                                fullName = item.full_name,
                                username = item.username,
                                pp = item.profile_pic_url,
                                following = item.isFollowing_by
                            )
                        )
                    }

                }
                //kaybedilen takipler
                5 -> {
                    binding.txtTitle.text = getString(R.string.kaybedilen_takip_iler)

                    for (item in MajorAnalysis.lostFollowers()){
                        userList.add(
                            ContentModel(
                                id = item.id,
                                fullName = item.full_name,
                                username = item.username,
                                pp = item.profile_pic_url,
                                following = item.isFollowing_by
                            )
                        )
                    }

                }
                //en ok begenilen gönderiler
                6 -> {
                    binding.txtTitle.text = getString(R.string.en_ok_be_enilen_g_nderilerin)

                    // Media items are copied unchanged. userList stays empty for types 6 and 7.
                    for (item in MajorAnalysis.mostMediaLikes){
                        mediaList.add(item)
                    }
                }
                //en çok yorum alan
                7 -> {
                    binding.txtTitle.text = getString(R.string.en_ok_yorum_alan_g_nderilerin)

                    for (item in MajorAnalysis.mostMediaCommenters){
                        mediaList.add(item)
                    }
                }
                else -> {
                    // For an unknown type the title is cleared and both lists stay empty.
                    binding.txtTitle.text = ""
                }
            }
        }

        // Users are sorted ascending by username, so "zeynep", "ali", "mert" becomes "ali",
        // "mert", "zeynep". Lists of size 0 or 1 are already in order, so the sort is skipped for
        // them.
        if(userList.size > 1){
            userList.sortBy { it.username }
        }

        // ContentAdapter is built for every type, even 6 and 7, where it holds an empty list and
        // is never attached. The search code calls both adapters through safe calls, so the one
        // not shown just receives data nobody sees.
        adapter = ContentAdapter(intent?.getIntExtra("type", 0), userList, this)
        // mediaAdapter exists only for types 6 and 7 and is null for every other type.
        mediaAdapter = when (intent.getIntExtra("type", 0)) {
            6 -> {
                ContentMediaAdapter(6, mediaList)
            }
            7 -> {
                ContentMediaAdapter(7, mediaList)
            }
            else -> {
                null
            }
        }

        binding.recyclerContent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The type alone decides which adapter the RecyclerView displays.
        binding.recyclerContent.adapter = if(intent.getIntExtra("type", 0) == 6 || intent.getIntExtra("type", 0) == 7) mediaAdapter else adapter
        adapter?.notifyDataSetChanged()
        mediaAdapter?.notifyDataSetChanged()


        // On non-share pages the icon toggles the search field by the parity of searchClick. The
        // first tap (count 0) opens the field and switches to the close icon. The second tap
        // (count 1) hides it, clears the text and hides the keyboard; clearing fires the
        // TextWatcher with empty text, which swaps the full lists back.
        if(pageType != 1){
            binding.imgSearch.setOnClickListener {
                if(searchClick % 2 ==0){
                    binding.imgSearch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_baseline_close_24))
                    binding.edtSearch.visible()
                }else{
                    binding.imgSearch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_search_black_24dp))
                    binding.edtSearch.gone()
                    binding.edtSearch.setText("")
                    this.hideKeyboard()
                }
                searchClick++
            }
        }else{
            // For type 1 the share button is bound again here. When permission is missing, this
            // version asks only for write storage, still under request code 1000.
            binding.llShare.visible()

            binding.imgSearch.clickListener {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED){

                    val bitmap: Bitmap = this.getBitmapFromView(this.binding.clMain, this.binding.clMain.height, this.binding.clMain.width)
                    val path: String = MediaStore.Images.Media.insertImage(this.contentResolver, bitmap, "", null)
                    val uri: Uri = Uri.parse(path)
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/*"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    val shareBody = ""
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(Intent.createChooser(shareIntent, "Profilimi goruntuleyenleri paylas"))

                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1000
                    )
                }

            }
        }

        // Non-empty text other than a single space is filtered. Empty text or exactly " " restores
        // the full lists. Two spaces do not count as " ", so "  " still goes through filter.
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if(charSequence.isNotEmpty()){
                    if(charSequence.toString() != " "){
                        filter(charSequence.toString())
                    }else{
                        adapter?.swapData(userList)
                        mediaAdapter?.swapData(mediaList)
                    }
                }else{
                    adapter?.swapData(userList)
                    mediaAdapter?.swapData(mediaList)
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // The keyboard's search action filters the current text and closes the keyboard. Returning
        // false leaves the event unconsumed, so default editor handling still runs.
        binding.edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filter(binding.edtSearch.text.toString())
                    hideKeyboard()
                }
                return false
            }

        })

    }

    /**
     * Matching is a case-insensitive substring test in the default locale. A user matches if
     * fullName or username contains the text, and a media item matches if caption_title contains
     * it. For example, "Ali" matches username "mali_k" because both are lowercased before the
     * contains check. Empty text matches every item, since every string contains "".
     */
    fun filter(text: String) {
        //new array list that will hold the filtered data
        val filterdNames: MutableList<ContentModel> = ArrayList()
        //looping through existing elements
        for (s in userList) {
            //if the existing elements contains the search input
            if (s.fullName.toString().lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) || s.username.toString().lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                //adding the element to filtered list
                filterdNames.add(s)
            }
        }

        // The log line is written only when a Timber tree is planted.
        if(Timber.treeCount() > 0) Timber.d("filtre: $text ---- ${userList.size}     ------------------------- ${mediaList.size}")

        val filterdMedias: MutableList<Media> = ArrayList()
        //looping through existing elements
        for (s in mediaList) {
            //if the existing elements contains the search input
            if (s.caption_title.toString().lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) ) {
                //adding the element to filtered list
                filterdMedias.add(s)
            }
        }


        //calling a method of the adapter class and passing the filtered list
        adapter?.swapData(filterdNames)
        // Each adapter receives only its own filtered list. The masters stay untouched, so a later
        // empty query can restore them.
        mediaAdapter?.swapData(filterdMedias)
    }


    /**
     * Both adapters stay null until initView assigns them, which is why every use goes through a
     * safe call.
     */
    var adapter: ContentAdapter? = null
    var mediaAdapter: ContentMediaAdapter? = null
    /**
     * Only the parity of searchClick is read. It is not reset when onRequestPermissionsResult
     * rebinds the listener, so the toggle keeps its current state.
     */
    var searchClick = 0
    /**
     * pageType stays null only if initView found no intent.
     */
    var pageType: Int? = null





    /**
     * Shows the loader, sets Rapi's headers with the cookie and the CSRF token, then calls
     * viewModel.follow with the row's id. On success it sets the row's following flag to false,
     * re-sorts, refreshes the adapter and adds one to the stored countFollowers. On failure it
     * shows an error. Either way it hides the loader and resets Rapi to send the cookie only.
     */
    override fun follow(data: ContentModel) {
        loadingShow()

        val headers = WeakHashMap<String, String>()
        headers.put("Cookie", pref.cookie)
        headers.put("x-csrftoken", pref.csrfToken)

        Rapi.init(this, Constants.BASE_URL, headers, 120)

        viewModel.follow(data.id.toString()){
            if(it){
                // The same object is removed and added back with its flag changed. Sorting by
                // username then puts it back in alphabetical position instead of leaving it at the
                // end.
                userList.remove(data)
                data.following = false
                userList.add(data)

                if(userList.size > 1){
                    userList.sortBy { it.username }
                }

                adapter?.swapData(userList)

                // The stored DBUser is looked up by the username saved in pref.
                val dbUser = RealmHelper.findFirst(DBUser::class.java){query ->
                    query.equalTo("username", pref.userName)
                }
                if(dbUser != null){

                    if(Timber.treeCount() > 0) Timber.wtf("dbUser.username: ${dbUser.username} ------- ${dbUser.countFollowers}")

                    // Every DBUser row is deleted before saving, so the table ends up holding only
                    // this record, with countFollowers raised by one (120 becomes 121).
                    RealmHelper.deleteAll(DBUser::class.java)

                    dbUser.apply {
                        countFollowers = countFollowers!! + 1
                    }

                    RealmHelper.save(dbUser)
                }
            }else{
                error(getString(R.string.islem_basarisiz))
            }

            loadingHide()

            // Resetting Rapi inside the callback means the x-csrftoken header goes only with this
            // request, and later calls send the cookie alone.
            val cookieHeaders = WeakHashMap<String, String>()
            cookieHeaders.put("Cookie", pref.cookie)
            Rapi.init(this, Constants.BASE_URL, cookieHeaders, 120)

        }
    }

    /**
     * Mirrors follow using viewModel.unFollow. On success it sets following to true and lowers
     * countFollowers by one (121 becomes 120), with the same header setup before the call and the
     * same reset afterwards.
     */
    override fun unfollow(data: ContentModel) {
        loadingShow()

        val headers = WeakHashMap<String, String>()
        headers.put("Cookie", pref.cookie)
        headers.put("x-csrftoken", pref.csrfToken)

        Rapi.init(this, Constants.BASE_URL, headers, 120)


        viewModel.unFollow(data.id.toString()){
            if(it){
                userList.remove(data)
                data.following = true
                userList.add(data)

                if(userList.size > 1){
                    userList.sortBy { it.username }
                }

                adapter?.swapData(userList)

                val dbUser = RealmHelper.findFirst(DBUser::class.java){query ->
                    query.equalTo("username", pref.userName)
                }
                if(dbUser != null){

                    RealmHelper.deleteAll(DBUser::class.java)

                    dbUser.apply {
                        countFollowers = countFollowers!! - 1
                    }

                    RealmHelper.save(dbUser)
                }

            }else{
                error(getString(R.string.islem_basarisiz))
            }
            loadingHide()

            val cookieHeaders = WeakHashMap<String, String>()
            cookieHeaders.put("Cookie", pref.cookie)
            Rapi.init(this, Constants.BASE_URL, cookieHeaders, 120)

        }
    }

    /**
     * Asks for confirmation first, and only the dialog's ok starts the request. After a successful
     * block, userList is left alone. Instead, every stored Blocked row is re-checked by fetching
     * its profile by username: a "{}" response marks it isBlocked true and any other response
     * marks it false. Each row is deleted by id and saved again with the same fields and the new
     * flag.
     */
    override fun block(data: ContentModel) {
        JakaDialog.onAlert(this, getString(R.string.engelle), getString(R.string.s_adli_kullaniciyi_gercekten_engellemek_istiyor_musunuz, data.username), R.drawable.ico_block_red,  object:JakaDialog.AlertClickListener(){
            override fun ok() {

                loadingShow()

                val headers = WeakHashMap<String, String>()
                headers.put("Cookie", pref.cookie)
                headers.put("x-csrftoken", pref.csrfToken)

                Rapi.init(this@ContentActivity, Constants.BASE_URL, headers, 120)

                viewModel.block(data.id.toString()){
                    if(it){

                        // findAll can return null here, in which case the re-check loop is
                        // skipped.
                        val dbblockList = RealmHelper.findAll(Blocked::class.java)
                        if(dbblockList != null){
                            for(x in dbblockList){
                                viewModel.getProfile(x.username.toString()){ profile ->
                                    if(profile != "{}"){
                                        RealmHelper.deleteWhere(Blocked::class.java){ query ->
                                            query.equalTo("id",x.id)
                                        }

                                        val blocked = Blocked()
                                        blocked.id = x.id
                                        blocked.account_id = x.account_id
                                        blocked.username = x.username
                                        blocked.full_name = x.full_name
                                        blocked.profile_pic_url = x.profile_pic_url
                                        blocked.isBlocked = false
                                        blocked.date = x.date
                                        RealmHelper.save(blocked)
                                    }else{
                                        RealmHelper.deleteWhere(Blocked::class.java){query ->
                                            query.equalTo("id",x.id)
                                        }

                                        val blocked = Blocked()
                                        blocked.id = x.id
                                        blocked.account_id = x.account_id
                                        blocked.username = x.username
                                        blocked.full_name = x.full_name
                                        blocked.profile_pic_url = x.profile_pic_url
                                        blocked.isBlocked = true
                                        blocked.date = x.date
                                        RealmHelper.save(blocked)
                                    }

                                }
                            }
                        }
                    }else{
                        error(getString(R.string.islem_basarisiz))
                    }

                    // The loader is hidden and the headers are reset in the same callback that
                    // starts the getProfile calls.
                    loadingHide()

                    val cookieHeaders = WeakHashMap<String, String>()
                    cookieHeaders.put("Cookie", pref.cookie)
                    Rapi.init(this@ContentActivity, Constants.BASE_URL, cookieHeaders, 120)

                }
            }
        })
    }

    /**
     * Unblock only shows an information dialog naming the user. Its ok handler is empty, and no
     * request is sent.
     */
    override fun unblock(data: ContentModel) {
        JakaDialog.onAlert(this, getString(R.string.engel_yok), getString(R.string.s_adlı_kullanici_engelinizi_kaldirmistir_, data.username), R.drawable.ico_block_green,  object:JakaDialog.AlertClickListener(){
            override fun ok() {

            }
        })
    }

    /**
     * The back key uses the same slide_right exit animation as the back icon.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.nothing, R.anim.slide_right)

    }

    /**
     * Whatever the requestCode or grant result, this rebinds imgSearch as initView does. It does
     * not start the share itself, so the user has to tap again after granting. In this share
     * branch a missing permission does nothing on tap, because there is no else.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if(pageType != 1){
            binding.imgSearch.setOnClickListener {
                if(searchClick % 2 ==0){
                    binding.imgSearch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_baseline_close_24))
                    binding.edtSearch.visible()
                }else{
                    binding.imgSearch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_search_black_24dp))
                    binding.edtSearch.gone()
                    binding.edtSearch.setText("")
                    this.hideKeyboard()
                }
                searchClick++
            }
        }else{
            binding.llShare.visible()

            binding.imgSearch.clickListener {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED){

                    val bitmap: Bitmap = this.getBitmapFromView(this.binding.clMain, this.binding.clMain.height, this.binding.clMain.width)
                    val path: String = MediaStore.Images.Media.insertImage(this.contentResolver, bitmap, "", null)
                    val uri: Uri = Uri.parse(path)
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "image/*"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    val shareBody = ""
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(Intent.createChooser(shareIntent, "Profilimi goruntuleyenleri paylas"))

                }
            }

        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap, which takes 4 bytes per pixel, so 1080×1920
     * comes to about 8.3 MB. The background drawable is painted first, or solid white when the
     * view has none, so transparent areas come out filled. Bitmap.createBitmap throws if width or
     * height is 0, for example before the view has been laid out.
     */
    private fun getBitmapFromView(view: View, height: Int, width: Int): Bitmap {
        if(Timber.treeCount() > 0) Timber.d("height: $height - width: $width")

        // createBitmap takes width first, so the swapped order from the callers is corrected here.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
}

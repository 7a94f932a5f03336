/*
 * Lists the stored relationships sorted by full name, filters them by name or username, and lets
 * the user follow or unfollow an entry. initView loads userList once and hands it to
 * SearchAdapter. filter builds a new list from userList for the adapter, so userList always keeps
 * the full set. follow and unfollow update the entry and the stored DBUser follower count, then
 * call the view model with the client reinitialised to send cookie and CSRF headers, and reset it
 * to the cookie alone in the callback.
 */
package com.dorterio.app.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.birdeveloper.handyutils.error
import com.birdeveloper.rapi.Rapi
import com.dorterio.app.R
import com.dorterio.app.base.BaseActivity
import com.dorterio.app.databinding.ActivitySearchBinding
import com.dorterio.app.model.DBUser
import com.dorterio.app.model.Relationship
import com.dorterio.app.util.Constants
import com.dorterio.app.util.gone
import com.dorterio.app.util.hideKeyboard
import com.dorterio.app.util.visible
import com.dorterio.app.util.RealmHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.WeakHashMap

class SearchActivity : BaseActivity<SearchActivityViewModel, ActivitySearchBinding>(), SearchClickListener {

    val searchActivityViewModel: SearchActivityViewModel by viewModel()
    lateinit var searchAdapter: SearchAdapter
    override fun getLayoutRes(): Int = R.layout.activity_search
    override fun getViewModel() = SearchActivityViewModel::class.java

    var userList: MutableList<Relationship> = mutableListOf()
    // Even count: search field hidden; odd count: search field shown
    var searchClick = 0
    override fun onCreatedFinished() {
        viewModel = searchActivityViewModel
    }

    override fun initView() {
        // userList is the unfiltered source that filter, follow and unfollow all read and change.
        userList = RealmHelper.findAll(Relationship::class.java, null, -1)

        // The empty-state views are shown only here at start; after that, filter decides whether
        // they are shown.
        if (userList.size <= 0) {
            binding.imgGoz.visible()
            binding.txtNotFound.visible()
        }
        // Closing uses the same exit animation as onBackPressed.
        binding.imgClose.setOnClickListener { finish();overridePendingTransition(R.anim.nothing, R.anim.bottom_down) }

        if (userList.size > 1)
            userList.sortBy { it.full_name }
        searchAdapter = SearchAdapter(userList, this)
        binding.recyclerUser.adapter = searchAdapter
        binding.recyclerUser.layoutManager = LinearLayoutManager(this@SearchActivity)

        searchAdapter.notifyDataSetChanged()

        binding.imgSearch.setOnClickListener {
            // The parity of searchClick picks the branch. The first tap (0) shows the field, and
            // the second tap (1) hides it. Clearing the text fires onTextChanged with an empty
            // string, so filter("") brings back the full list.
            if (searchClick % 2 == 0) {
                binding.imgSearch.setImageDrawable(ContextCompat.getDrawable(this@SearchActivity, R.drawable.ic_baseline_close_24))
                binding.edtSearch.visible()
            } else {
                binding.imgSearch.setImageDrawable(ContextCompat.getDrawable(this@SearchActivity, R.drawable.ic_search_black_24dp))
                binding.edtSearch.gone()
                binding.edtSearch.setText("")
                hideKeyboard()
            }

            searchClick += 1
        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    // A lone space shows the full list instead of filtering on it. The full list
                    // goes through filter(""), which matches every entry and sets the empty-state
                    // views for it.
                    if (s.toString() != " ")
                        filter(s.toString())
                    else
                        filter("")
                } else {
                    filter("")
                }
            }
        })
        binding.edtSearch.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                // The search key filters on the raw text, so a lone space is matched literally
                // here. Returning false in both branches leaves the editor's default handling in
                // place.
                filter(binding.edtSearch.text.toString())
                hideKeyboard()
                false
            } else {
                false
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test on full_name or username. For example, "an"
     * matches a full name "Anna" or a username "dan". An empty text matches every entry, because
     * contains("") is true.
     */
    fun filter(text: String) {
        val filter: MutableList<Relationship> = mutableListOf()
        userList.forEach {
            if (it.full_name.toString().toLowerCase().contains(text.toLowerCase()) || it.username.toString().toLowerCase()
                            .contains(text.toLowerCase())
            )
                filter.add(it)
        }

        if (filter.size > 0) {
            binding.imgGoz.gone()
            binding.txtNotFound.gone()
        } else {
            binding.imgGoz.visible()
            binding.txtNotFound.visible()
        }

        // The adapter receives a new list, so userList is never narrowed by filtering.
        searchAdapter.swapData(filter)

    }

    override fun follow(data: Relationship) {
        // Removing and re-adding moves the entry to the end, and the sort puts it back in name
        // order. The adapter then gets the full userList.
        userList.remove(data)
        data.isFollowing_by = false
        userList.add(data)
        if (userList.size > 1)
            userList.sortBy { it.full_name }

        searchAdapter.swapData(userList)

        // Every DBUser record is deleted before the updated one is saved. For example,
        // countFollowers 10 is saved as 11. The !! throws if countFollowers is null.
        val dbUser = RealmHelper.findFirst(DBUser::class.java) {
            it.equalTo("username", pref.userName)
        }

        if (dbUser != null) {
            // The log call is made only when a Timber tree is planted.
            if(Timber.treeCount()>0)
            Timber.wtf("dbUser.username: ${dbUser.username} ------- ${dbUser.countFollowers}")
            RealmHelper.deleteAll(DBUser::class.java)
            dbUser.countFollowers = dbUser.countFollowers!!+1
            RealmHelper.save(dbUser)

        }
        val headers = WeakHashMap<String, String>()
        headers["Cookie"] = pref.cookie
        headers["x-csrftoken"] = pref.csrfToken
        Rapi.init(this, Constants.BASE_URL, headers, 120)
        viewModel.follow(data.id.toString()) {
            // The error is shown only when the callback reports false. The client is reset to
            // cookie-only headers in either case.
            if (!it) error(this, getString(R.string.islem_basarisiz))

            // Restore the client with the cookie only
            val cookieHeaders = WeakHashMap<String, String>()
            cookieHeaders["Cookie"] = pref.cookie
            Rapi.init(this, Constants.BASE_URL, cookieHeaders, 120)
        }
    }

    override fun unfollow(data: Relationship) {
        userList.remove(data)
        // This mirrors follow with the flag set to true. For example, countFollowers 10 is saved
        // as 9.
        data.isFollowing_by = true
        userList.add(data)
        if (userList.size > 1)
            userList.sortBy { it.full_name }

        searchAdapter.swapData(userList)

        val dbUser = RealmHelper.findFirst(DBUser::class.java) {
            it.equalTo("username", pref.userName)
        }
        if (dbUser != null) {
            RealmHelper.deleteAll(DBUser::class.java)
            dbUser.countFollowers = dbUser.countFollowers!!-1
            RealmHelper.save(dbUser)
        }
        val headers = WeakHashMap<String, String>()
        headers["Cookie"] = pref.cookie
        headers["x-csrftoken"] = pref.csrfToken
        Rapi.init(this, Constants.BASE_URL, headers, 120)
        // The same header swap as in follow wraps this call.
        viewModel.unFollow(data.id.toString()) {
            if (!it) error(this, getString(R.string.islem_basarisiz))

            // Restore the client with the cookie only
            val cookieHeaders = WeakHashMap<String, String>()
            cookieHeaders["Cookie"] = pref.cookie
            Rapi.init(this, Constants.BASE_URL, cookieHeaders, 120)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The animation is applied after finishing, matching the close button.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }
}

/*
 * Shows the writer's novels in a list or grid and opens the editing screens for them. The rows
 * come from MyNovelStoryViewModel's myNovelStory state, which is reloaded on start, on
 * pull-to-refresh and whenever a launched screen finishes with RESULT_OK. The list or grid choice
 * comes from the activity-shared MyStoryViewModel. Every screen opened from here goes through one
 * launcher, so results from the story and chapter screens take the same path back.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.chatwriter.EditChatActivity
import com.melnevex.tunwalai.android.adapter.MyNovelSectionAdapter
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.databinding.FragmentMyStoryNovelBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The writer tab's novel page: the writer's novels (server list merged with local drafts); a tap
 * opens the story's editing screen, and a row's add button a new novel or chat chapter.
 */
class MyNovelStoryFragment : BaseFragment(R.layout.fragment_my_story_novel) {

    /**
     * Shared through the activity with the parent MyStoryFragment, which flips the grid/list
     * toggle.
     */
    private val mainViewModel: MyStoryViewModel by activityViewModel()
    /**
     * Scoped to this fragment, so each page instance has its own list state.
     */
    private val myNovelViewModel: MyNovelStoryViewModel by viewModel()

    val binding: FragmentMyStoryNovelBinding by FragmentViewBindingDelegate(FragmentMyStoryNovelBinding::bind)

    /**
     * Created with the fragment, not with its view, so it outlives view recreation and is attached
     * again in onViewCreated.
     */
    private val myNovelAdapter = MyNovelSectionAdapter()

    /** Whatever the story or chapter screens changed, the list is loaded again when they close. */
    private val editStoryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or failed result leaves the list as it is.
            if (it.resultCode == Activity.RESULT_OK) myNovelViewModel.getMyNovelStory()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views start hidden. Only the empty view is shown later, after a successful load
        // that returns no stories.
        binding.layoutTunyaGrab.root.gone()
        binding.fabCreateNovel.gone()
        binding.layoutEmpty.root.gone()
        // A linear layout is set first. The grid-mode observer then replaces it with the mode the
        // shared view model holds.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = myNovelAdapter
        // A refresh reloads this page. If the parent is a MyStoryFragment, it is also asked to
        // reload its shared header data.
        binding.swipeRefreshLayout.setOnRefreshListener {
            myNovelViewModel.getMyNovelStory()
            (parentFragment as? MyStoryFragment)?.onChildRefresh()
        }

        // The story id from the click is passed to the story screen as the storyId extra.
        myNovelAdapter.setOnStoryClickListener(OnItemClickListener { _, storyId ->
            editStoryLauncher.launch(Intent(activity, EditStoryDetailActivity::class.java).putExtra("storyId", storyId))
        })
        myNovelAdapter.setActionSheetListener(object : MyNovelSectionAdapter.ActionSheetListener {
            // key_is_new_chapter is set to true, so the chapter screen receives the new-chapter
            // flag.
            override fun createDefault(data: WriterStoryInfo) {
                editStoryLauncher.launch(
                    newChapterIntent(EDitChapterNovelActivity::class.java, data).putExtra("key_is_new_chapter", true)
                )
            }

            override fun createChat(data: WriterStoryInfo) {
                // A chat chapter needs characters: without any, the story screen asks for one first.
                val intent = if (data.characters.isNullOrEmpty()) {
                    // Here the id goes through ?.toString(), so a null storyId is sent as a null
                    // extra. fMyStory is set to true alongside it.
                    Intent(activity, EditStoryDetailActivity::class.java)
                        .putExtra("storyId", data.storyId?.toString())
                        .putExtra("fMyStory", true)
                } else {
                    // is_new is set to true on the chat screen's intent for this new chapter.
                    newChapterIntent(EditChatActivity::class.java, data).putExtra("is_new", true)
                }
                editStoryLauncher.launch(intent)
            }
        })

        // The grid uses 4 columns when the atLeast600dp resource is true and 3 otherwise. The
        // adapter stores the layout manager too, and notifyDataSetChanged rebinds every row for
        // the new mode.
        mainViewModel.isUIGridMode.observe(viewLifecycleOwner) { isGridMode ->
            myNovelAdapter.layoutManager = if (isGridMode) {
                GridLayoutManager(requireContext(), if (resources.getBoolean(R.bool.atLeast600dp)) 4 else 3)
            } else {
                LinearLayoutManager(requireContext())
            }
            binding.recyclerView.layoutManager = myNovelAdapter.layoutManager
            myNovelAdapter.notifyDataSetChanged()
        }

        // The refresh spinner is on only while the state is Loading. The progress view hides on
        // any state, but the rows and the empty view change only on Success, so an error keeps the
        // previous rows.
        myNovelViewModel.myNovelStory.observe(viewLifecycleOwner) { state ->
            binding.swipeRefreshLayout.isRefreshing = state is State.Loading
            binding.progress.gone()
            if (state is State.Success) {
                myNovelAdapter.setList(state.data)
                if (state.data.isEmpty()) binding.layoutEmpty.root.visible() else binding.layoutEmpty.root.gone()
            }
        }
        // The first load is requested after the observers are attached. Refreshes and screen
        // results call the same method.
        myNovelViewModel.getMyNovelStory()
    }

    /** A new chapter of [data], as the story's editing screen opens one. */
    private fun newChapterIntent(screen: Class<out Activity>, data: WriterStoryInfo): Intent =
        Intent(activity, screen)
            .putExtra("storyLocalId", data.storyId.toString())
            .putExtra("chapterLocalId", System.currentTimeMillis().toString())
            .putExtra("extra_story_title", data.subject)
            .putExtra("extra_story_image_url", data.imageUrl)
            .putExtra("extra_category", data.groupId)

    companion object {
        // An empty Bundle is set as arguments; this fragment reads none of them.
        fun newInstance(): Fragment = MyNovelStoryFragment().apply { arguments = Bundle() }
    }
}

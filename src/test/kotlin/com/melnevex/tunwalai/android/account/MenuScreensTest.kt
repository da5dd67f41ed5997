package com.melnevex.tunwalai.android.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.activity.InventoryActivity
import com.melnevex.tunwalai.android.activity.SettingActivity
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.databinding.ActivityVerifyEmailBinding
import org.robolectric.Shadows.shadowOf
import com.melnevex.tunwalai.android.databinding.ActivitySettingBinding
import com.melnevex.tunwalai.android.databinding.DialogConfirmDaBinding
import com.melnevex.tunwalai.android.databinding.DialogConfirmDeleteAccountBinding
import com.melnevex.tunwalai.android.databinding.DialogTextfieldDaBinding
import com.melnevex.tunwalai.android.flow.profile.dialog.ConfirmDADialogFragment
import com.melnevex.tunwalai.android.flow.profile.dialog.DeleteAccountDialogFragment
import com.melnevex.tunwalai.android.flow.profile.dialog.TextFieldDADialogFragment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.databinding.ActivityEditMyProfileReuiBinding
import com.melnevex.tunwalai.android.databinding.DialogInputBottomSheetBinding
import com.melnevex.tunwalai.android.databinding.BottomSheetOptionListDialogBinding
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileBadgeFragment
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameActivity
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.InputBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.activity.PurchaseHistoryActivity
import com.melnevex.tunwalai.android.adapter.inventory.InventoryItemAdapter
import com.melnevex.tunwalai.android.databinding.ActivityMenuListBinding
import com.melnevex.tunwalai.android.databinding.ItemUserFanboardBlockListBinding
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserActivity
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserListFragment
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.fragment.PurchaseHistoryFragment
import com.melnevex.tunwalai.android.start.StartHarness
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiStandInServer
import java.time.Duration

/** Screens the more menu opens for the signed-in user, each showing the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {

    @Before fun signIn() { StartHarness.signIn() }
    @After fun signOut() { StartHarness.signOut() }

    @Test
    fun blockedUsersListsTheUsersIBlocked() { // The blocked user's row is drawn, and its button unblocks them
        val screen = tapMenu({ it.menuBlockedUser }, BlockUserActivity::class.java)
        // single() fails the test if the screen hosts no list fragment, or more than one.
        val list = screen.supportFragmentManager.fragments.filterIsInstance<BlockUserListFragment>().single()
        val rows = list.binding.recyclerViewUserBlockList
        // A view holder at position 0 means the list has loaded and laid out its first row; the
        // request check then ties that row to the blocklist endpoint for user 501.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rows.findViewHolderForAdapterPosition(0) != null })
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/user/501/fanboard/blocklist -> 200") })
        val row = ItemUserFanboardBlockListBinding.bind(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Spammy Sam", row.textView.text.toString())
        row.button.performClick()
        // After the unblock click the adapter count must drop to 0, and the exact POST with status
        // 0 must be in the log.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { list.adapter.itemCount == 0 })
        assertTrue(apiStandIn!!.requests().contains("POST /app/TUNWALAI_202/user/501/fanboard/blocklist/status/0 -> 200"))
    }

    @Test
    fun purchaseHistoryListsMyNovelPurchases() {
        val screen = tapMenu({ it.menuPurchaseHistory }, PurchaseHistoryActivity::class.java)
        // first() rather than single() allows several purchase history fragments; the first is
        // taken and must reach 2 rows.
        val novels = screen.supportFragmentManager.fragments.filterIsInstance<PurchaseHistoryFragment>().first()
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { rows(novels.requireView()) == 2 })
    }

    @Test
    fun inventoryListsMyItems() {
        val screen = tapMenu({ it.menuInventory }, InventoryActivity::class.java)
        // The inventory list uses a ConcatAdapter; the count comes only from its one
        // InventoryItemAdapter, so other adapters joined to it don't change the expected size of
        // 2.
        fun items() = (firstRecycler(screen.window.decorView)?.adapter as? androidx.recyclerview.widget.ConcatAdapter)
            ?.adapters?.filterIsInstance<InventoryItemAdapter>()?.single()?.data
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { items()?.size == 2 })
        assertEquals(listOf("10 coins", "3 keys"), items()!!.map { it.title })
    }

    @Test
    fun editMyProfileRenamesMe() {
        val screen = tapMenu({ it.textViewEditMyProfile }, EditMyProfileActivity::class.java)
        val views = ActivityEditMyProfileReuiBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals("Nok Reader", views.textViewDisplayName.text.toString())

        (views.widgetDisplayName.getChildAt(0)).performClick()
        // The condition never holds, so the call just spends its full second letting the sheet's
        // fragment transaction run before the lookup by type.
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<InputBottomSheetDialogFragment>().single()
        val input = DialogInputBottomSheetBinding.bind(sheet.requireView())
        input.editTextDesc.setText("Nok the Reader")
        input.buttonSave.performClick()
        // The new name must appear back on the screen and the update POST must be logged, showing
        // the edit went to the server and back.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { views.textViewDisplayName.text.toString() == "Nok the Reader" })
        assertTrue(apiStandIn!!.requests().any { it.startsWith("POST /app/TUNWALAI_202/user/501/account/profile/update -> 200") })
    }

    @Test
    fun myEmailOpensTheVerifyPageForMyCountry() {
        val edit = tapMenu({ it.textViewEditMyProfile }, EditMyProfileActivity::class.java)
        ActivityEditMyProfileReuiBinding.bind(edit.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).widgetEmail.getChildAt(0).performClick()
        val next = StartHarness.nextStarted(edit)!!
        assertEquals(VerifyEmailActivity::class.java.name, next.component?.className)
        val verify = StartHarness.follow(next, VerifyEmailActivity::class.java).get()
        val web = ActivityVerifyEmailBinding.bind(verify.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).webviewVerifyEmail
        // The page carries the signed-in user's token and the country the geo-IP stand-in gives.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            shadowOf(web).lastLoadedUrl == "https://account-verify.example/email/change?token=access-token-1&country=TH"
        })
    }

    @Test
    fun profilePictureMenuOpensMyFrames() {
        openMyFrames()
    }

    @Test
    fun aUserWithNoBadgeSeesTheBadgesTab() { // None of the owned badges is the profile's (id 0)
        val frames = openMyFrames()
        // Page 1 of the pager is the badges tab; passing false switches to it without a scroll
        // animation.
        frames.binding.viewPager.setCurrentItem(1, false)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) {
            // firstOrNull and the safe calls make the lambda return null while the badge fragment
            // or its view doesn't exist yet, so the poll keeps going instead of throwing.
            frames.supportFragmentManager.fragments.filterIsInstance<EditProfileBadgeFragment>().firstOrNull()?.view?.let { rows(it) } == 2
        })
        // The frames screen must still be open after the badges tab loads.
        assertFalse(frames.isFinishing)
    }

    private fun openMyFrames(): EditProfileFrameActivity {
        val edit = tapMenu({ it.textViewEditMyProfile }, EditMyProfileActivity::class.java)
        ActivityEditMyProfileReuiBinding.bind(edit.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).imageViewProfileDetail.performClick()
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        val options = edit.supportFragmentManager.fragments.filterIsInstance<OptionListBottomSheetDialogFragment>().single()
        val list = BottomSheetOptionListDialogBinding.bind(options.requireView()).recyclerView
        // Measuring at 1080 wide and up to 1920 high, then laying out, gives the list its row
        // views; without a layout pass findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // "Frames and badges"
        // The row click only starts the frames screen, so the intent is checked here and launched
        // by follow below.
        val next = StartHarness.nextStarted(edit)!!
        assertEquals(EditProfileFrameActivity::class.java.name, next.component?.className)

        val frames = StartHarness.follow(next, EditProfileFrameActivity::class.java).get()
        val page = frames.supportFragmentManager.fragments.filterIsInstance<EditProfileFrameFragment>().first()
        // The frames page must show 3 rows, loaded from the inventory endpoint checked next.
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { page.view?.let { rows(it) } == 3 })
        assertTrue(apiStandIn!!.requests().any { it.startsWith("GET /app/TUNWALAI_202/user/501/inventory/profileframes -> 200") })
        return frames
    }

    @Test
    fun deletingMyAccountAfterTheThreeConfirmationsSignsMeOut() {
        val setting = tapMenu({ it.menuSetting }, SettingActivity::class.java)
        ActivitySettingBinding.bind(setting.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).buttonDeleteAccount.performClick()
        // shown waits one second for pending dialog transactions, then takes the last matching
        // fragment, which is the newest one of that type.
        fun <F : androidx.fragment.app.Fragment> shown(type: Class<F>): F {
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            return setting.supportFragmentManager.fragments.filterIsInstance(type).last()
        }
        // The checkbox is ticked before accept; each accept leads to the next dialog type looked
        // up below.
        DialogConfirmDeleteAccountBinding.bind(shown(DeleteAccountDialogFragment::class.java).requireView()).run {
            checkbox.isChecked = true
            btnAccept.performClick()
        }
        DialogConfirmDaBinding.bind(shown(ConfirmDADialogFragment::class.java).requireView()).btnAccept.performClick()
        DialogTextfieldDaBinding.bind(shown(TextFieldDADialogFragment::class.java).requireView()).run {
            // The field is filled with this exact phrase before accept; the test then expects the
            // account DELETE in the log and the stored user cleared.
            edittextConfirm.setText("ยืนยันการลบบัญชี")
            btnAccept.performClick()
        }
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(20)) { AppConfig.getInstance().userInfoModel == null })
        assertTrue(apiStandIn!!.requests().any { it.startsWith("DELETE /app/TUNWALAI_202/user/501/account -> 200") })
    }

    /** The second and third confirmations close, instead of crashing the app, when the settings screen is recreated, as on a rotation. */
    @Test
    fun deleteConfirmationsCloseWhenTheSettingsScreenIsRecreated() {
        // The controller is kept, not just the activity, because recreate() is called on it below
        // and get() then returns the new instance.
        val setting = StartHarness.follow(Intent(StartHarness.context, SettingActivity::class.java), SettingActivity::class.java)
        ActivitySettingBinding.bind(setting.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).buttonDeleteAccount.performClick()
        fun <F : androidx.fragment.app.Fragment> shown(type: Class<F>): List<F> {
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            return setting.get().supportFragmentManager.fragments.filterIsInstance(type)
        }
        DialogConfirmDeleteAccountBinding.bind(shown(DeleteAccountDialogFragment::class.java).last().requireView()).run {
            checkbox.isChecked = true
            btnAccept.performClick()
        }
        DialogConfirmDaBinding.bind(shown(ConfirmDADialogFragment::class.java).last().requireView()).btnAccept.performClick()
        // Exactly one text-field dialog is shown before recreation, so the empty checks afterwards
        // show that recreation removed it.
        assertEquals(1, shown(TextFieldDADialogFragment::class.java).size)
        setting.recreate()
        // Both the second and the third confirmation types must be gone from the new instance's
        // fragment manager.
        assertTrue(shown(ConfirmDADialogFragment::class.java).isEmpty() && shown(TextFieldDADialogFragment::class.java).isEmpty())
    }

    /** Opens the more menu (as the home feed's menu button does) and taps [item]; returns the screen it opens. */
    private fun <T : Activity> tapMenu(item: (ActivityMenuListBinding) -> View, screen: Class<T>): T {
        val menu = StartHarness.follow(Intent(StartHarness.context, MenuListActivity::class.java), MenuListActivity::class.java).get()
        item(ActivityMenuListBinding.bind(menu.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))).performClick()
        // The tap only starts the next screen; nextStarted returns that intent, which is checked
        // and then launched by follow.
        val next = StartHarness.nextStarted(menu)!!
        assertEquals(screen.name, next.component?.className)
        return StartHarness.follow(next, screen).get()
    }

    /**
     * Returns 0 when the view holds no RecyclerView or its adapter isn't set yet, so pollers
     * compare counts instead of failing.
     */
    private fun rows(v: View): Int = firstRecycler(v)?.adapter?.itemCount ?: 0

    /**
     * Depth-first search in child order, starting with the view itself; the first RecyclerView
     * found wins.
     */
    private fun firstRecycler(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstRecycler(v.getChildAt(it)) }
        else -> null
    }

    companion object {
        /**
         * One server for the whole class; tests read its request log, which holds entries from
         * earlier tests too, so checks use any or contains.
         */
        private var apiStandIn: ApiStandInServer? = null
        @JvmStatic @BeforeClass fun start() { apiStandIn = StartHarness.startApiStandIn() }
        @JvmStatic @AfterClass fun stop() { StartHarness.stopApiStandIn(apiStandIn) }
    }
}

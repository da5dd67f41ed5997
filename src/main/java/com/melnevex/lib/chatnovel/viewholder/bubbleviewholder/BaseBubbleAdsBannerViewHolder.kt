/*
 * Shows a chat bubble that holds a medium-rectangle ad, along with a sender name and a round
 * avatar. The constructor that takes an item view looks up the child views and sends row clicks to
 * the bubble listener. setInfo saves the event, styles the text, binds the character, and passes
 * ad content to the ObMRECView. The request flag, the current ad info, the group and the chosen
 * unit are all stored on the ContentAdsInfo itself, so a recycled row showing the same content
 * reloads from those fields instead of requesting again. The placeholder image is hidden once an
 * ad is displayed.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.ads.view.ObMRECView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

open class BaseBubbleAdsBannerViewHolder : ChatView {

    /**
     * Assigned only in initView, so it stays null when the holder is built without an item view.
     */
    var obMrecView: ObMRECView? = null
        private set
    private var mInfo: ContentEvent? = null
    private var onClickBanner: OnItemClickListener<ContentEvent>? = null
    private var textMessage: TextView? = null
    private var imageViewAdsHolder: ImageView? = null
    private var textName: TextView? = null
    private var imageProfile: ImageView? = null
    private var cardView: CardView? = null

    constructor(
        context: Context,
        itemView: View?,
        readerConfig: ReaderConfigV2
    ) : super(context, itemView, readerConfig) {
        // With no item view, every view field stays null, and the later safe calls skip those
        // views.
        if (itemView == null) return
        initView(itemView)
    }

    /**
     * This constructor does no child lookups of its own.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Declared final so subclasses cannot drop the lookups that setInfo and loadBannerAd rely on;
     * super.initView runs first so the base setup is done before these fields are read.
     */
    final override fun initView(itemView: View) {
        super.initView(itemView)

        obMrecView = itemView.findViewById(R.id.obMrecView)
        imageViewAdsHolder = itemView.findViewById(R.id.img_ads_holder)
        textName = itemView.findViewById(R.id.textView_bubbleName)
        imageProfile = itemView.findViewById(R.id.imageView_bubbleUser)

        // The event is read when the click happens, so a click before the first setInfo passes a
        // null event to onClickBanner.
        setOnItemClickListener { _, position ->
            onClickBanner?.onClicked(mInfo, position)
        }
        // These two are found through this view's findViewById, not through itemView.
        textMessage = findViewById(R.id.textView_bubbleMessage)
        cardView = findViewById(R.id.cardView)
    }

    /**
     * The order is: store the event, style the name and message, refresh the theme, bind the
     * character, then start or reuse the ad.
     */
    override fun setInfo(info: ContentEvent, character: CharacterInfo?, isShowTyping: Boolean) {
        mInfo = info


        textName?.setTextColor(themeTextName)
        textMessage?.text = info.content.text
        cardView?.setRadius(20f)


        invalidateTheme()
        bindCharacter(character)
        loadBannerAd(info)
    }

    fun bindCharacter(character: CharacterInfo?) {
        // With no character, a fixed default name is used.
        val name = character?.name ?: "Tunwalai"
        val profile = character?.displayImagePath ?: ""

        textName?.text = name
        imageProfile?.let { image ->
            val bm = BitmapFactory.decodeResource(resources, R.drawable.tunwalai_launcher_new)
            val drawable = RoundedBitmapDrawableFactory.create(resources, bm)
            drawable.isCircular = true
            Glide.with(context)
                .load(profile.trim())
                .apply(RequestOptions.centerCropTransform().circleCrop().placeholder(drawable).error(drawable))
                .into(image)
        }
    }

    fun loadBannerAd(event: ContentEvent) {
        val content = event.content
        // Any other content type leaves the ad view untouched.
        if (content is ContentAdsInfo) {
            obMrecView?.obAdGroupId = content.obGroupID

            // The listener is replaced on each bind, so its callbacks write into the content of
            // the current bind.
            obMrecView?.listener = object : ObAdListener {
                override fun currentAds(adInfo: ObAdsInfo?) {
                    // This stores the view's currentInfo, not the adInfo argument.
                    content.currentAdsInfo = obMrecView?.currentInfo
                }

                override fun onClickPlaceHolder() {
                    // A placeholder tap goes to the base class's mOnClickListener, not to
                    // onClickBanner.
                    mOnClickListener.onClicked(event, adapterPosition)
                }

                // Saving the group and unit here lets a later bind hand them to loadFromCache.
                override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {
                    content.currentGroupInfo = groupInfo
                    content.currentSelectAdUnit = selectAdUnit
                    imageViewAdsHolder?.visibility = View.GONE
                }

                override fun onAdsClick() {
                }

                override fun noAdsAvaliable() {
                }
            }
            // The first bind requests the ad; later binds reuse the cached one.
            content.let {
                if (!it.isRequestAds) {
                    // The flag is set before the request, so a rebind that happens before any ad
                    // arrives takes the cache path with whatever fields are still unset.
                    it.isRequestAds = true
                    obMrecView?.startRequestAds()
                } else {
                    obMrecView?.isCallLoad = true
                    obMrecView?.loadFromCache(it.currentAdsInfo, it.currentGroupInfo, it.currentSelectAdUnit)
                }
            }
        }
    }

    /**
     * Returns the event from the latest setInfo, or null before the first one.
     */
    override fun getContentEvent(): ContentEvent? {
        return mInfo
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>) {
        // Stored rather than attached; the row click handler set in initView calls it.
        onClickBanner = l
    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {
        //ignore
    }


    override fun clearImage() {
        //ignore
    }
}

/*
 * Shows one pinned comment as a single-row RecyclerView list. The comment and the writer id come
 * in through setData and setWriterId, and each of those setters, like the overflow flag, rebinds
 * row 0 so the change appears. Binding hands the included layoutComment view to
 * CommentAdapter.CommentViewHolder, so the pinned row is drawn by the same code as an ordinary
 * comment.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.CommentAdapter
import com.melnevex.tunwalai.android.databinding.VhPinCommentBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class PinCommentAdapter(private val listener: CommentAdapter.CommentAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only at bind time, so the setter's rebind of row 0 is what makes a change show.
     */
    var showOverflowButton = true
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    private var mData: DefaultCommentResponseModel? = null
    private var mWriterId: String? = null

    val item: DefaultCommentResponseModel?
        get() = mData

    fun setData(data: DefaultCommentResponseModel) {
        this.mData = data
        notifyItemChanged(0)
    }

    fun setWriterId(writerId: String?) {
        this.mWriterId = writerId
        notifyItemChanged(0)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_pin_comment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getInflater()
        return PinCommentViewHolder(VhPinCommentBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PinCommentViewHolder) {
            // Until setData has run, item is null and the row is left unbound, even though
            // getItemCount still reports one row.
            item?.also {
                holder.bind(it, mWriterId, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    inner class PinCommentViewHolder(internal val binding: VhPinCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: DefaultCommentResponseModel, writerId: String?, listener: CommentAdapter.CommentAdapterListener?) {
            // A new CommentViewHolder wraps the included layout on every bind, and it is given the
            // comment's own id as its second argument along with the current overflow flag.
            val commentViewHolder = CommentAdapter.CommentViewHolder(binding.layoutComment)
            commentViewHolder.bind(model, model.id, writerId, listener, showOverflowButton)
        }
    }
}

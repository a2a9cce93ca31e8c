/*
 * Shows photos whose URLs are photorealurl followed by each relative path, each with a delete icon
 * that passes its position to onItemClick. The caller owns photoList and decides what a delete tap
 * does. With visitType "1" the icon is hidden, so the photos can only be viewed.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import com.velderex.newlife.common.utils.LogUtil
import com.velderex.newlife.moudle_user.R

class PhotoAdapter(var photorealurl:String, var photoList: List<String>, private val visitType:String = "0", val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    inner class PhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inner_activity_photo_rv, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // visitType "1" hides the delete button
        if(visitType == "1"){
            holder.view.findViewById<ImageView>(com.velderex.newlife.moudle_user.R.id.delet_iv).visibility = View.GONE
        }
        // The position is the one captured at bind time, so the caller gets the index in photoList
        // of the photo whose icon was tapped.
        holder.view.findViewById<ImageView>(R.id.delet_iv).setOnClickListener {
            onItemClick(position)
        }
        LogUtil.logError(photorealurl+photoList[position])
        // Uses the same prefix-plus-path URL that was logged on the line above. The dp value is
        // converted to pixels before it is passed on.
        app.common.ImageLoader.loadImageWithSize(holder.view.findViewById(R.id.iv),
            photorealurl+photoList[position],DimenUtils.dpToPx(2f))

    }
}

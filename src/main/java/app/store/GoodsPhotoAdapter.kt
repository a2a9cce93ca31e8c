/*
 * Shows goods photos whose URLs are built by putting realUrl in front of each relative path in
 * photoList, and opens a full-screen viewer when one is tapped. onCreateViewHolder inflates each
 * item, onBindViewHolder loads the image and sets the click, and getItemCount follows photoList.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.ui.Router
import com.velderex.newlife.moudle_user.R

class GoodsPhotoAdapter(val photoList:List<String>,val realUrl:String) : RecyclerView.Adapter<GoodsPhotoAdapter.GoodsPhotoViewHolder>() {
    override fun onBindViewHolder(holder: GoodsPhotoViewHolder, position: Int) {
        app.common.ImageLoader.loadImageWithSize(holder.itemView.findViewById(R.id.iv),realUrl+photoList[position],DimenUtils.dpToPx(2f))
        holder.view.findViewById<ImageView>(R.id.iv).setOnClickListener {
            // The viewer gets every photo as a full URL, with position marking where to start; for
            // example, realUrl "h/" with paths ["a","b"] gives ["h/a","h/b"].
            val list = ArrayList<String>()
            photoList.forEach {
                list.add(realUrl+it)
            }
            Router.toPhotoView(position,list)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsPhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_info_goods_photo_rv, parent, false)
        return GoodsPhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return photoList.size
    }
    inner class GoodsPhotoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}

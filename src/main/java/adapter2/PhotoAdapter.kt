/*
 * Shows photo thumbnails in an editable grid. Each image URL is built by prefixing realUrl to a
 * relative path in photoDataList. While fewer than 10 photos are present, a trailing camera slot
 * is added. Taps on the camera slot or on a delete icon are reported to itemClickListener as the
 * position plus "0" for camera or "1" for delete. Tapping a thumbnail opens the photo viewer on
 * the full URL list. Every bind sets both containers' visibility, which matters because views are
 * recycled between photo and camera slots.
 */
package adapter2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils
import app.common.ImageLoader
import app.ui.Router
import com.velderex.newlife.moudle_user.R

class PhotoAdapter(
    var realUrl: String, var photoDataList: List<String>,  var itemClickListener: (Int, String) -> Unit )
    :
    RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    // While fewer than 10 photos are present, one extra trailing slot holds the camera item
    override fun getItemCount(): Int {
        if (photoDataList.size < 10) {
            return photoDataList.size +1
        }else{
            return photoDataList.size
        }
    }
    @SuppressLint("ResourceType")
    override fun onBindViewHolder(
        holder: PhotoViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // With 3 photos, itemCount is 4, so position 3 shows the camera layout and positions 0 to
        // 2 show images.
        if (photoDataList.size < 10){
            if (position  == itemCount-1){
                holder.itemView.findViewById<FrameLayout>(R.id.camera_ll).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.iv_ll).visibility = View.GONE
            }else{
                holder.itemView.findViewById<FrameLayout>(R.id.camera_ll).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.iv_ll).visibility = View.VISIBLE
            }
        }else{
            holder.itemView.findViewById<LinearLayout>(R.id.iv_ll).visibility = View.VISIBLE
            holder.itemView.findViewById<FrameLayout>(R.id.camera_ll).visibility = View.GONE
        }
        // itemCount equals the list size only when there are 10 or more photos, so then every
        // position has a path. Otherwise the last position is the camera slot with no list entry.
        // With 3 photos, loading at position 3 would read photoDataList[3], past the end of the
        // list.
        if (itemCount == photoDataList.size){
            ImageLoader.loadImageWithSize(holder.itemView.findViewById<ImageView>(R.id.iv), realUrl + photoDataList[position], DimenUtils.dpToPx(2f))
        }else{
            if (position != itemCount-1){
                ImageLoader.loadImageWithSize(holder.itemView.findViewById<ImageView>(R.id.iv), realUrl + photoDataList[position], DimenUtils.dpToPx(2f))
            }
        }


        // Listeners are re-attached on every bind and capture the bound position. A camera tap
        // therefore reports position photoDataList.size, for example 3 when there are 3 photos.
        holder.itemView.findViewById<FrameLayout>(R.id.camera_ll).setOnClickListener {
            itemClickListener.invoke(position, "0")
        }
        holder.itemView.findViewById<ImageView>(R.id.delet_iv).setOnClickListener {
            itemClickListener.invoke(position, "1")
        }
        holder.itemView.findViewById<ImageView>(R.id.iv).setOnClickListener {
            // The full-URL list is rebuilt on each tap, and the tapped position is the viewer's
            // start index into it.
            var url  = arrayListOf<String>()
            photoDataList.forEach {
                url.add(realUrl + it)
            }
            Router.toPhotoView(position,url)
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_edit_photo, parent, false)
        return PhotoViewHolder(view)
    }


    inner class PhotoViewHolder(var view: View) :
        RecyclerView.ViewHolder(view)
}

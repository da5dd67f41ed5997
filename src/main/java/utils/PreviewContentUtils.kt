/*
 * Opens PreviewSocialActivity to preview content for one social network. The three entry points
 * differ only in the extra_type number they send: 2 from showFacebook, 3 from showTwitter and 1
 * from showInstagram.
 */
package utils

import activity.PreviewSocialActivity
import android.content.Context
import android.content.Intent
import com.melnevex.shared.models.services.model.ContentSocial

object PreviewContentUtils {


    fun showFacebook(context: Context, info:ContentSocial, filePath:String?,prefix:String?){
        val i = Intent(context, PreviewSocialActivity::class.java)
        i.putExtra("extra_type",2)
        // info must be Parcelable or Serializable for this putExtra overload to compile.
        i.putExtra("extra_info",info)
        // The file path and prefix are added only when non-null, so the activity finds those
        // extras absent rather than null.
        if(filePath != null){
            i.putExtra("extra_file_path",filePath)
        }
        if(prefix != null){
            i.putExtra("extra_prefix",prefix)
        }
        context.startActivity(i)
    }

    fun showTwitter(context: Context, info:ContentSocial, filePath:String?,prefix:String?){
        val i = Intent(context, PreviewSocialActivity::class.java)
        i.putExtra("extra_type",3)
        i.putExtra("extra_info",info)
        if(filePath != null){
            i.putExtra("extra_file_path",filePath)
        }
        if(prefix != null){
            i.putExtra("extra_prefix",prefix)
        }
        context.startActivity(i)
    }

    fun showInstagram(context: Context, info:ContentSocial, filePath:String?,prefix:String?){
        val i = Intent(context, PreviewSocialActivity::class.java)
        i.putExtra("extra_type",1)
        i.putExtra("extra_info",info)
        if(filePath != null){
            i.putExtra("extra_file_path",filePath)
        }
        if(prefix != null){
            i.putExtra("extra_prefix",prefix)
        }
        context.startActivity(i)
    }

}

/*
 * Carries an audio source's name, URL and an optional Parcelable extra through a Parcel, so it can
 * ride in an Intent extra.
 */
package com.valmevik.dym.core.widget.media

import android.os.Parcel
import android.os.Parcelable

class AudioPlayerSourceInfo<T>(
    var name: String? = null,
    var url: String? = null,
    var extra: T? = null
) : Parcelable where T : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        dest.writeParcelable(extra, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioPlayerSourceInfo<*>> =
            object : Parcelable.Creator<AudioPlayerSourceInfo<*>> {
                // Reads name, url, extra in the order writeToParcel wrote them; the type argument
                // is not stored, so the result is an AudioPlayerSourceInfo<Parcelable>, with extra
                // loaded by this class's class loader.
                override fun createFromParcel(parcel: Parcel): AudioPlayerSourceInfo<*> =
                    AudioPlayerSourceInfo<Parcelable>(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(AudioPlayerSourceInfo::class.java.classLoader)
                    )

                override fun newArray(size: Int): Array<AudioPlayerSourceInfo<*>?> =
                    arrayOfNulls(size)
            }
    }
}

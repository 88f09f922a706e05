/*
 * VaultEntry is an immutable vault record that can be passed as a Parcelable. writeToParcel and
 * createFromParcel must handle the same fields in the same order and with the same types. Each
 * boolean is stored as an int, 1 or 0.
 */
package com.caltatro.passwordvault.repository.database

import android.os.Parcel
import android.os.Parcelable

data class VaultEntry(
  val id: Int,
  val description: String,
  val url: String,
  val username: String,
  val password: String,
  val extras: String,
  val updated: Long,
  val deleted: Boolean,
  val favorite: Boolean,
  val category: Int
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<VaultEntry> {
    override fun createFromParcel(parcel: Parcel): VaultEntry {
      return VaultEntry(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<VaultEntry?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(description)
    out.writeString(url)
    out.writeString(username)
    out.writeString(password)
    out.writeString(extras)
    out.writeLong(updated)
    out.writeInt(if (deleted) 1 else 0)
    out.writeInt(if (favorite) 1 else 0)
    out.writeInt(category)
  }

  override fun describeContents(): Int {
    // 0 means the parcel holds no file descriptors.
    return 0
  }

}

/*
 * A value type of four ints with getters and hand-written equals, hashCode and toString that all
 * cover every field, so equal beans hash alike.
 */
package com.cylerix.android.keepbooster.util

public data class ZoomBean constructor(private val icon: Int, private val title: Int, private val desc: Int, private var id: Int) {

    public final fun getIcon(): Int {
        return this.icon
    }

    public final fun getTitle(): Int {
        return this.title
    }

    public final fun getDesc(): Int {
        return this.desc
    }

    public final fun getId(): Int {
        return this.id
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ZoomBean) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.desc != other.desc) {
            return false
        }
        return this.id == other.id
    }

    public override fun hashCode(): Int {
        val iconHash = this.icon
        val titleHash = iconHash.times(31).plus(this.title)
        val descHash = titleHash.times(31).plus(this.desc)
        // Uses the 31-multiplier chain. For example, icon 1, title 2, desc 3 and id 4 give 1*31+2
        // = 33, then 33*31+3 = 1026, then 1026*31+4 = 31810. Larger values wrap on Int overflow.
        return descHash.times(31).plus(this.id)
    }

    public override fun toString(): String {
        return "ZoomBean(icon=" + this.icon + ", title=" + this.title + ", desc=" + this.desc + ", id=" + this.id + ")"
    }
}

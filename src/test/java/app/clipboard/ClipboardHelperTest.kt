/*
 * Checks ClipboardHelper against the Robolectric clipboard: copied text reads back as a list, an
 * empty clipboard gives null, and an invite code is found in a link or after a text marker, taken
 * from the first clip item that has one.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClipboardHelperTest {
    @Test
    fun copiedTextReadsBack() {
        ClipboardHelper.copyToClipboard("hello")
        assertEquals(listOf("hello"), ClipboardHelper.getClipboardTexts())
    }

    @Test
    fun emptyClipboardGivesNull() {
        // Nothing was copied in this test, so both calls see an empty clipboard.
        assertNull(ClipboardHelper.getClipboardTexts())
        assertNull(ClipboardHelper.getInviteCode())
    }

    @Test
    fun inviteCodeFromLinkOrText() {
        ClipboardHelper.copyToClipboard("ddnc4://12345")
        // The code is what follows the link prefix.
        assertEquals("12345", ClipboardHelper.getInviteCode())
        ClipboardHelper.copyToClipboard("来玩吧，邀请码4567abc")
        // After the text marker only the leading digits count, so trailing letters are dropped,
        // and with no digits there is no code.
        assertEquals("4567", ClipboardHelper.getInviteCode())
        ClipboardHelper.copyToClipboard("邀请码abc")
        assertNull(ClipboardHelper.getInviteCode())
    }

    @Test
    fun firstMatchingItemWins() {
        val clip = ClipData.newPlainText("text", "no code")
        clip.addItem(ClipData.Item("邀请码11"))
        clip.addItem(ClipData.Item("ddnc4://22"))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
        // Items are tried in order, so the second item's text code wins over the link in the
        // third.
        assertEquals("11", ClipboardHelper.getInviteCode())
    }
}

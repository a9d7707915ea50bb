package com.valmevik.dym.data.obx

import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.testing.AppHost
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The day records the record screens read: the calendar filled as at launch, a day's note stored, read back by date.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MApplication::class)
class UserNoteRecordInfoQueryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun storeLoads() = AppHost.checkStoreLoads()
    }

    @Test
    fun aDaysRecordIsReadBackByItsDate() {
        // the calendar rows every record hangs on, as the app fills them at launch
        val filled = CountDownLatch(1)
        ObjectBox.initializerDataSource { filled.countDown() }
        assertTrue("calendar not filled in time", filled.await(60, TimeUnit.SECONDS))

        val records = """[{"id":1,"title":"心情","infos":[{"id":11,"content":"开心"}]}]"""
        val day = DateTime(2024, 3, 5, 0, 0, AppConstants.defaultJodaTimeZone)
        val query = UserNoteRecordInfoQuery.singleton()
        query.putRecordNoteData(day, records)

        assertEquals(records, query.getRecordInfoByDate("2024-03-05")?.noteData)
        assertEquals(records, query.getRecordInfoByDate(2024, 3, 5)?.noteData)
        assertNull(query.getRecordInfoByDate("2024-03-06"))
    }
}

/*
 * Builds an assembly run whose processing date is merged from two partial encodings, then packs
 * that run as an Any record beside a packed StringValue and also sets it as assemblyRun. The test
 * serializes the file and parses it back. The checks show that equality survives the round trip,
 * that each Any unpacks to its own type, and that the merged date still holds the bytes of both
 * parts.
 */
package com.stripe.acquiring.proto.clearing.visa

import com.google.protobuf.Any
import com.google.protobuf.StringValue
import com.stripe.proto.model.common.KronosModel.InstantPb
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ClearingTest {

    @Test
    fun clearingFileRoundTripsWithRecordsAndMergedProcessingDate() {
        // InstantPb declares no fields here: the two dates carry theirs as unknown fields 1 and 2,
        // and mergeProcessingDate (through MessageHelpers.mergeInstantPb) must keep both.
        val run = Clearing.VisaAssemblyRunPb.newBuilder()
            .setBin("412345").setTest(true).setInitialBatchNumber(3).setBaseiiFileId("F1")
            .setProcessingDate(InstantPb.parseFrom(byteArrayOf(8, 5)))
            .mergeProcessingDate(InstantPb.parseFrom(byteArrayOf(16, 7)))
            .build()
        val file = Clearing.ClearingFile.newBuilder()
            .addRecords(Any.pack(run)).addRecords(Any.pack(StringValue.of("TC05")))
            .setAssemblyRun(run).build()

        val parsed = Clearing.ClearingFile.parseFrom(file.toByteArray())

        assertEquals(file, parsed)
        assertEquals(run, parsed.getRecords(0).unpack(Clearing.VisaAssemblyRunPb::class.java))
        assertEquals("TC05", parsed.getRecords(1).unpack(StringValue::class.java).value)
        assertEquals("F1", parsed.assemblyRun.baseiiFileId)
        // The expected bytes are the first part's followed by the second's, so neither set date
        // was dropped by the merge.
        assertArrayEquals(byteArrayOf(8, 5, 16, 7), parsed.assemblyRun.processingDate.toByteArray())
    }
}

/*
 * Exercises the gRPC paths of the app: a time-bounded position history, a server stream of
 * equipment input states, and the renewal of a rejected access token. The last test drives a raw
 * ClientCall on one thread. It waits until the retry is in place before sending the request, so
 * the retry has to carry the demand that was asked for earlier. Each test logs in itself, and
 * AppNetwork is closed after each test.
 */
package no.lorlanor.admin.servers

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt
import Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest
import Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse
import equipment.status.InputType
import equipment.status.OperatingState
import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.Status
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import no.lorlanor.admin.di.singletons.LocationMapper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EquipmentGrpcTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @After
    fun tearDown() = app.close()

    /** HistoricalPositionRepository asks for the last 13 hours; LocationMapper makes the history positions. */
    @Test
    fun historyPositionsWithinTheRange() = runBlocking {
        app.logIn()
        val now = DateTime.now()

        // The window is 13 hours wide. Of points 0, 6, 12, 18, 24 and 30 hours old, only 0, 6 and
        // 12 fall inside it, which gives the total size of 3.
        val response = app.historicalPositions.fetchHistoricalLocations("e2", now.minusHours(13), now)
        val positions = LocationMapper.toLocations(response.locationsList)

        // History points are 0, 6, 12, 18, 24 and 30 hours old.
        assertEquals(3, response.totalSize)
        assertEquals(60.40, positions[0].latLng.latitude, 0.0001)
        // Allows one second of slack below the lower bound. The upper bound is the time taken
        // before the call.
        assertTrue(positions.all { it.timestamp.time in now.minusHours(13).millis - 1000..now.millis })
    }

    @Test
    fun inputStatesOfEquipmentAsAStream() = runBlocking {
        app.logIn()

        // toList returns only when the server completes the stream. The order checked below is the
        // order of the requested ids, not sorted.
        val states = app.equipmentStateRepository.fetchEquipmentStateFlow(listOf("e2", "e3", "e1")).toList()

        // The elements are nullable, so !! makes a null state fail the test.
        assertEquals(listOf("e2", "e3", "e1"), states.map { it!!.equipmentId })
        val e2 = states[0]!!
        assertEquals(OperatingState.OPERATING, e2.yellow!!.operatingState)
        assertEquals(InputType.YELLOW, e2.yellow!!.type)
        assertEquals(OperatingState.STOPPED, e2.blue!!.operatingState)
        // This is true while yellow is OPERATING and blue is STOPPED, so one operating input is
        // enough here.
        assertTrue(e2.isOperating())
        // e1 reports no yellow input, so the field stays null instead of getting a default state.
        assertNull(states[2]!!.yellow)
    }

    /** A stream asked for with a token the server no longer accepts renews the session once and goes through. */
    @Test
    fun rejectedTokenIsRenewedForTheStream() = runBlocking {
        app.logIn()
        // Only the access token is replaced. The refresh token stored by logIn stays, so the
        // renewal can use it.
        app.tokenProvider.saveAccessToken("stale.token.value")

        val states = app.equipmentStateRepository.fetchEquipmentStateFlow(listOf("e2")).toList()

        assertEquals(listOf("e2"), states.map { it!!.equipmentId })
        assertNotEquals("stale.token.value", app.tokenProvider.getToken())
    }

    /** A stream the server rejects before its request goes out is retried with the demand already asked for. */
    @Test
    fun streamRejectedBeforeItsRequestIsSentGoesOnRenewed() {
        app.logIn()
        app.tokenProvider.saveAccessToken("stale.token.value")
        val stub = app.equipmentService
        // The call's callbacks, and so the retry, run on this one thread.
        val executor = Executors.newSingleThreadExecutor()
        // The explicit executor makes the listener callbacks run on the single thread created
        // above.
        val call = stub.channel.newCall(EquipmentServiceGrpcKt.getInputsOperatingStateMethod, stub.callOptions.withExecutor(executor))
        val events = LinkedBlockingQueue<Any>()
        // The queue records messages and the close code in arrival order. A failed call therefore
        // puts a Status.Code where the response would be.
        call.start(object : ClientCall.Listener<GetInputsOperatingStateResponse>() {
            override fun onMessage(message: GetInputsOperatingStateResponse) { events.add(message) }
            override fun onClose(status: Status, trailers: Metadata) { events.add(status.code) }
        }, Metadata())
        // Demand for one message is asked for before anything is sent. The retry has to remember
        // this request(1).
        call.request(1)

        // The rejection renews the token and starts the retry before the caller sends its request.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the call's private retryDelegate field by reflection for up to 10 seconds. A
        // non-null value is taken to mean that the retry has begun.
        while (ReflectionHelpers.getField<Any?>(call, "retryDelegate") == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // An empty task submitted to the single-thread executor, and waited on, returns only after
        // the callbacks queued before it have run.
        executor.submit {}.get()
        call.sendMessage(GetInputsOperatingStateRequest.newBuilder().addEquipmentIds("e2").build())
        call.halfClose()

        // Returns null after 10 seconds with no event. The assertion message then shows null or
        // the close code that came instead.
        val first = events.poll(10, TimeUnit.SECONDS)
        // The stream is cancelled because only the first message is checked.
        call.cancel("done", null)
        executor.shutdown()
        assertTrue("got $first", first is GetInputsOperatingStateResponse)
    }
}

package es.velvonix.jbc_soldering.JBCBiron.domain.model

/**
 * Durations come first, then entry counts, matching fields 1 to 11 of the counters reply.
 */
data class DeviceCountersModel(
    val timeWork: Int,
    val timeSleep: Int,
    val timeCharge: Int,
    val timeWithoutTool: Int,
    val timeLowBattery: Int,
    val timeError: Int,
    val entrySleep: Int,                //How many times has gone into sleep
    val entryCharge: Int,               //How many times has tried to charge
    val changesTool: Int,               //How many times has changed the tool
    val entryLowBattery: Int,           //How many times has gone into Low Battery mode status
    val entryError: Int                 //How many times has gone into an error
)

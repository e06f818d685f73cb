package es.velvonix.jbc_soldering.JBCBiron.data.repositories

import es.velvonix.jbc_soldering.JBCBiron.data.database.AppDatabase
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel

object ToolRepository {

    private val deviceDao: DeviceModel.DeviceModelDao = AppDatabase.instance.deviceDao()

    suspend fun validateDevices(localDevices: List<DeviceModel>): List<DeviceModel> {
        // 1. Obtener dispositivos de la base de datos
        val devices = deviceDao.getAllDevices().map { it.copy(isSelected = false) }
        deviceDao.updateDevices(devices)

        // 2. Fusionar dispositivos
        val mergedDevices = devices.map { dbDevice ->
            val localDevice = localDevices.find { it.address == dbDevice.address }
            // Matching is by address, and only the first local device with that address counts. It
            // takes the local name and becomes selected; a stored device that was not found is no
            // longer connected.
            if (localDevice != null) {
                dbDevice.copy(
                    name = if (dbDevice.name != localDevice.name) localDevice.name else dbDevice.name,
                    isSelected = true
                )
            } else {
                dbDevice.copy(wasConnected = false)
            }
        }

        // Solo el primer dispositivo conectado conserva wasConnected
        val indexFirstConnected = mergedDevices.indexOfFirst { it.wasConnected }
        val finalDevices = mergedDevices.mapIndexed { index, device ->
            val wasConnected = if (device.wasConnected) index == indexFirstConnected else false
            device.copy(wasConnected = wasConnected)
        }
        deviceDao.updateDevices(finalDevices)

        // 3. Devolver los dispositivos conectados
        val connectedDevices = finalDevices.filter { it.wasConnected }
        // When no stored device is connected, the caller's list is returned unchanged.
        return connectedDevices.ifEmpty { localDevices }
    }


    suspend fun connectDevices(listDevices: List<DeviceModel>): List<DeviceModel> {
        // 1. Buscar dispositivos en base de datos
        val devicesDB = deviceDao.getAllDevices().map { it.copy(isSelected = false) }
        deviceDao.updateDevices(devicesDB)

        // 2. Crear dispositivos
        when (listDevices.size) {
            1 -> {
                val device = listDevices.first().copy(wasConnected = true, isSelected = true)
                deviceDao.insertDevice(device)
            }
            2 -> {
                // Crear y guardar dispositivos
                val finalDevices = listDevices.mapIndexed { index, device ->
                    device.copy(
                        wasConnected = true,
                        isSelected = index == 0
                    )
                }
                deviceDao.insertDevices(finalDevices)
            }
        }

        // 3. Devolver dispositivos de BBDD
        return deviceDao.getAllDevices()
    }

    suspend fun getSelectedDevice(): DeviceModel? {
        return deviceDao.getSelectedDevice()
    }

    suspend fun getConnectedDevices(): List<DeviceModel> {
        return deviceDao.getConnectedDevices()
    }

    suspend fun addDevice(device: DeviceModel) {
        deviceDao.insertDevice(device)
    }

    suspend fun removeDevice(device: DeviceModel) {
        // 1. Borrar dispositivo de BBDD
        deviceDao.removeDevice(device)

        // 2. Actualizar dispositivo conectado
        val devices = deviceDao.getAllDevices()
        val connectedDevices = devices.filter { it.wasConnected }
        if (connectedDevices.isEmpty()) return
        val connectedDeviceAddress = connectedDevices.first().address
        // Keeps the connected flag only on devices sharing the first connected address. This
        // leaves one connected device when addresses are unique.
        val finalDevices = devices.map { it.copy(wasConnected = it.address == connectedDeviceAddress) }
        deviceDao.updateDevices(finalDevices)
    }

    suspend fun updateToolName(name: String, device: DeviceModel) {
        // 1. Actualizar nombre
        device.name = name

        // 2. Actualizar datos BBDD
        deviceDao.updateDevice(device)
    }

    suspend fun selectDevice(deviceId: String) {
        deviceDao.clearSelectedDevice()
        deviceDao.selectDevice(deviceId)
    }

}

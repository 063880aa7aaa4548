/*
 * Keeps a user's application settings in step with an ApiService and exposes them as state flows.
 * Each service value is used to fetch the settings, and the result is published twice: as raw JSON
 * and as a typed object. Flows derived from the typed copy pick out location sharing and three
 * building references. Setters build a partial update, send it as JSON through
 * setUserApplicationSettings, and overwrite both local flows with the service's reply. The observe
 * methods hand the flows to callbacks and return a Cancellable.
 */
package uk.co.lanbeza.lunasdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

class UserApplicationSettingsManager(
    scope: CoroutineScope,
    val service: Flow<Var<ApiService>>,
) {
    /**
     * Raw JSON copy of the settings, written by the init collector and by
     * setUserApplicationSettings together with settings.
     */
    val settingsAsJson = MutableStateFlow(Var<JsonElement>())

    /**
     * Shared lazily, so the fetch only starts once something collects this flow. The init block
     * below is that collector.
     */
    val initialSettings: StateFlow<Var<Pair<JsonElement, UserApplicationSettings>>> = service.flatMapLatestValue {
        flowOf(it.getUserApplicationSettings())
    }.flatten().run {
        stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = Var()
        )
    }

    val settings = MutableStateFlow(Var<UserApplicationSettings>())
    /**
     * The derived flows are shared in LunaSDK.scope, not the constructor's scope, so their
     * lifetime follows that scope. Equal consecutive values are dropped, so unrelated settings
     * changes do not re-emit.
     */
    val locationSharing = settings.mapValue { it.locationSharing }.distinctUntilChanged().run {
        stateIn(
            scope = LunaSDK.scope,
            started = SharingStarted.Lazily,
            initialValue = Var()
        )
    }

    /**
     * A building is reported only when both id and timestamp are present. If either one is
     * missing, the flow holds null inside the Var.
     */
    val baseBuilding = settings.mapValue {
        val id = it.baseBuilding?.id
        val timestamp = it.baseBuildingTimestamp

        if (id != null && timestamp != null) {
            UserApplicationSettingsBuilding(id, timestamp)
        }
        else {
            null
        }
    }.distinctUntilChanged().run {
        stateIn(
            scope = LunaSDK.scope,
            started = SharingStarted.Lazily,
            initialValue = Var()
        )
    }

    val currentBuilding = settings.mapValue {
        val id = it.currentBuilding?.id
        val timestamp = it.currentBuildingTimestamp

        if (id != null && timestamp != null) {
            UserApplicationSettingsBuilding(id, timestamp)
        }
        else {
            null
        }
    }.distinctUntilChanged().run {
        stateIn(
            scope = LunaSDK.scope,
            started = SharingStarted.Lazily,
            initialValue = Var()
        )
    }

    val lastSelectedBuilding = settings.mapValue {
        val id = it.lastSelectedBuilding?.id
        val timestamp = it.lastSelectedBuildingTimestamp

        if (id != null && timestamp != null) {
            UserApplicationSettingsBuilding(id, timestamp)
        }
        else {
            null
        }
    }.distinctUntilChanged().run {
        stateIn(
            scope = LunaSDK.scope,
            started = SharingStarted.Lazily,
            initialValue = Var()
        )
    }

    /**
     * Starts the lazy initialSettings flow. Every later emission, such as one from a new service,
     * overwrites both local flows, including values written by the setters.
     */
    init {
        // Copy the settings loaded from the service into the local state flows
        scope.launch {
            initialSettings.collect {
                settingsAsJson.value = it.mapValue { v -> v.first }
                settings.value = it.mapValue { v -> v.second }
            }
        }
    }

    fun observeLocationSharing(
        onEach: (LocationSharing?, complete: Boolean, throwable: Throwable?) -> Unit,
        onCompletion: (Throwable?) -> Unit
    ): Cancellable {
        return locationSharing.collect(
            onEach = onEach,
            onCompletion = onCompletion
        )
    }

    fun observeSettings(
        onEach: (UserApplicationSettings?, complete: Boolean, throwable: Throwable?) -> Unit,
        onCompletion: (Throwable?) -> Unit
    ): Cancellable {
        return settings.collect(
            onEach = onEach,
            onCompletion = onCompletion
        )
    }

    fun observeSettingsAsJson(
        onEach: (String?, complete: Boolean, throwable: Throwable?) -> Unit,
        onCompletion: (Throwable?) -> Unit
    ): Cancellable {
        // Each emission is converted to a JSON string before reaching onEach.
        return settingsAsJson.mapValue { JsonUtil.toJsonString(it) }.collect(
            onEach = onEach,
            onCompletion = onCompletion
        )
    }

    /**
     * Sends only the base building fields, stamped with the current time. The three building
     * setters differ only in which pair of fields they fill.
     */
    suspend fun setBaseBuildingId(buildingId: String?) {
        val updateObj = UserApplicationSettingsSetBaseBuilding(
            baseBuilding = buildingId.toIdOrNull(),
            baseBuildingTimestamp = Clock.System.now()
        )

        setUserApplicationSettings(JsonUtil.json.encodeToString(updateObj))
    }

    suspend fun setCurrentBuildingId(buildingId: String?) {
        val updateObj = UserApplicationSettingsSetCurrentBuilding(
            currentBuilding = buildingId.toIdOrNull(),
            currentBuildingTimestamp = Clock.System.now()
        )

        setUserApplicationSettings(JsonUtil.json.encodeToString(updateObj))
    }

    suspend fun setLastSelectedBuildingId(buildingId: String?) {
        val updateObj = UserApplicationSettingsSetLastSelectedBuilding(
            lastSelectedBuilding = buildingId.toIdOrNull(),
            lastSelectedBuildingTimestamp = Clock.System.now()
        )

        setUserApplicationSettings(JsonUtil.json.encodeToString(updateObj))
    }

    suspend fun setLocationSharing(locationSharing: LocationSharing) {
        // Suspends until settings holds a value, meaning the initial load or an earlier update has
        // finished.
        val userSettings = settings.mapNotNull { it.value }.first()

        // Adding the pair keeps every other preference and replaces any existing entry under
        // locationSharingKey. The whole merged map is then sent.
        val preferences = userSettings.preferences + (locationSharingKey to JsonUtil.json.encodeToJsonElement(locationSharing))

        val updateObj = UserApplicationSettingsSetPreferences(
            preferences = preferences
        )

        setUserApplicationSettings(JsonUtil.json.encodeToString(updateObj))
    }

    suspend fun setUserApplicationSettings(settingsJson: String): Var<String> {
        println("Update User Application Settings: $settingsJson")

        val service = service.firstValue()
        // The service's reply holds the full settings after the update, as a JSON and typed pair
        // inside a Var.
        val newSettings = service.setUserApplicationSettingsFromJson(settingsJson)

        println("Set User Application Settings Result: $newSettings")
        // Both flows take the reply rather than the request, so observers see the settings as the
        // service returned them.
        settingsAsJson.value = newSettings.mapValue { v -> v.first }
        settings.value = newSettings.mapValue { v -> v.second }

        // Returns the reply's JSON part as a string, wrapped in the same way as the reply.
        return newSettings.mapValue { JsonUtil.toJsonString(it.first)!! }
    }
}

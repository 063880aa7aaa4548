package com.sellaren.ips.internal.obfuscated;

import io.reactivex.subjects.BehaviorSubject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the maps of the given keys and picks the one the user is in: the only one, or the one
 * whose beacons the latest scan hears most of. Each change of map is emitted with its data.
 */
public final class PositioningMapDataSelector<K> {
    private final List<K> keys;
    private final MapLoader<K> loader;
    private final Map<K, MapData> maps = new LinkedHashMap<>();
    private final BehaviorSubject<KeyAndData<K>> selected = BehaviorSubject.create();
    private boolean loading;
    private K current;

    public PositioningMapDataSelector(List<K> keys, MapLoader<K> loader) {
        this.keys = keys;
        this.loader = loader;
    }

    /**
     * The selected map and every later change; the first observer starts loading the maps.
     */
    public synchronized LoadObservable<KeyAndData<K>> observe() {
        if (!loading) {
            loading = true;
            BackgroundExecutor.getExecutor().execute(this::loadAll);
        }
        return new LoadObservable<>(selected);
    }

    private void loadAll() {
        for (K key : keys) {
            MapData data = loader.load(key);
            if (data != null) {
                synchronized (this) {
                    maps.put(key, data);
                }
            }
        }
        synchronized (this) {
            loading = maps.size() == keys.size();
            if (maps.size() == 1 && current == null) {
                select(maps.keySet().iterator().next());
            }
        }
    }

    private void select(K key) {
        current = key;
        selected.onNext(new KeyAndData<>(key, maps.get(key)));
    }

    public synchronized void onBleScan(BleScan bleScan) {
        K best = null;
        int bestCount = 0;
        for (Map.Entry<K, MapData> entry : maps.entrySet()) {
            RadioEnvironment radio = entry.getValue().getRadioEnvironment();
            int count = 0;
            for (BeaconIdentifier id : bleScan.getStrengths().keySet()) {
                if (radio != null && radio.get(id) != null) {
                    count++;
                }
            }
            if (count > bestCount) {
                bestCount = count;
                best = entry.getKey();
            }
        }
        if (best != null && !best.equals(current)) {
            select(best);
        }
    }

    public interface MapLoader<K> {
        /**
         * The map's data, or null when it cannot be had.
         */
        MapData load(K key);
    }

    public static final class KeyAndData<K> {
        private final K key;
        private final MapData positioningMapData;

        public KeyAndData(K key, MapData positioningMapData) {
            this.key = key;
            this.positioningMapData = positioningMapData;
        }

        public K getKey() {
            return key;
        }

        public MapData getPositioningMapData() {
            return positioningMapData;
        }
    }
}

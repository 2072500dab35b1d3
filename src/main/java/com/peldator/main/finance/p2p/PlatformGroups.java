/*
 * Indexes investment records by platform: platforms by integer id, records per platform, and
 * counts per id. The Guava list multimap keeps each platform's records in insertion order and
 * allows duplicates. clearAll empties all three maps together.
 */
package com.peldator.main.finance.p2p;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.InVestPlatfromLocalSort;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;

public class PlatformGroups {
    public HashMap<Integer, InVestPlatfromLocalSort> platformsById = new HashMap<>();
    public Multimap<InVestPlatfromLocalSort, InVestPrjRecord> recordsByPlatform = ArrayListMultimap.create();
    public HashMap<Integer, Integer> platformCounts = new HashMap<>();

    public void clearAll() {
        platformsById.clear();
        recordsByPlatform.clear();
        platformCounts.clear();
    }
}

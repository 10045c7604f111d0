/*
 * Checks the water DAO against the app's database: plain inserts, an insert whose id is already
 * taken, listing in id order, the default address, and deletion by entity.
 */
package com.lorrera.db.waterdb;

import static org.junit.Assert.assertEquals;

import com.xujl.fastlib.base.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class WaterDaoTest {

    @Before
    public void setUp() {
        // The app's start hands the application to ConfigManager, where waterDB takes its context.
        BaseConfig.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void insertSkipsTakenIdsListsInIdOrderAndDeletesByKey() throws Exception {
        // Like the app's callers, the queries run off the main thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            WaterDao dao = WaterDBKt.getWaterDB().waterDao();
            // b.jpg is inserted before a.jpg, so listing in id order puts b.jpg first even though
            // its name sorts later.
            long second = dao.insertWater(new WaterData("b.jpg", "t2"));
            long first = dao.insertWater(new WaterData("a.jpg", "t1"));
            WaterData taken = new WaterData("c.jpg");
            taken.setImageId(first);
            // Reusing the id of a stored row is expected to return -1 and store nothing, which the
            // count of 2 below confirms.
            assertEquals(-1L, dao.insertWater(taken));

            List<WaterData> all = dao.getAll();
            assertEquals(2, all.size());
            assertEquals(second, all.get(0).getImageId());
            assertEquals("b.jpg", all.get(0).getFilePath());
            assertEquals("", all.get(0).getAddress());

            dao.deleteWater(all.get(0));
            all = dao.getAll();
            assertEquals(1, all.size());
            assertEquals("a.jpg", all.get(0).getFilePath());
            // Returning null makes the lambda a Callable. The get() below blocks until the task
            // ends and rethrows a failed assertion wrapped in ExecutionException, so failures
            // inside the task still fail the test.
            return null;
        }).get();
    }
}

/*
 * Builds the per-segment pace list for one stored training, looked up by UUID in the calculator's
 * database. A missing id, an unknown training or a type outside a fixed set gives an empty list.
 * Trainings in the set use mile or kilometre splits, chosen by the cached unit setting and cut to
 * the whole segments the distance covers. With no split strings, or with an implausible split on
 * an EW1 record, the work goes to TrainingPaceCalculator.queryTrainingPace; other implausible
 * records get an empty list. Results are delivered through MainThreadCallbacks subscribed on the
 * ActionSource.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.StringUtils;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.training.HbHealthTraining;
import com.brirenia.common.bean.UnitBean;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.LinkedList;

public class TrainingSpeedListAction implements ActionTask {
    public final TrainingPaceCalculator calculator;
    public final ResultCallback callback;
    public final String trainingId;

    public TrainingSpeedListAction(TrainingPaceCalculator calculator, String trainingId, ResultCallback callback) {
        this.calculator = calculator;
        this.trainingId = trainingId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if (calculator.getDeviceDb() != null) {
            // An empty or null id skips the lookup and answers with an empty list.
            if (StringUtils.isEmpty(trainingId)) {
                actionSource.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }
                });
            } else {
                HbHealthTraining hbHealthTraining = calculator.getDeviceDb().trainingDao().getByUuid(trainingId);
                if (hbHealthTraining == null) {
                    actionSource.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(new ArrayList<>());
                            }
                        }
                    });
                } else {
                    int trainingType = hbHealthTraining.type;
                    // Only these training type codes have their split paces read here; any other
                    // type gets an empty list without the splits being parsed.
                    if (trainingType == 202 || trainingType == 201 || trainingType == 101 || trainingType == 102 || trainingType == 4 || trainingType == 401 || trainingType == 501 || trainingType == 2 || trainingType == 1 || trainingType == 1008 || trainingType == 402 || trainingType == 504 || trainingType == 505 || trainingType == 405 || trainingType == 407 || trainingType == 403 || trainingType == 1311 || trainingType == 406) {
                        // Either split string is enough to start parsing. With neither, the paces
                        // come from queryTrainingPace instead.
                        if (StringUtils.isNotEmpty(hbHealthTraining.speedKm) || StringUtils.isNotEmpty(hbHealthTraining.speedMi)) {
                            // EW1 records are the only ones that fall back to recomputing their
                            // paces when a stored split looks implausible.
                            boolean isEw1 = "EW1".equals(hbHealthTraining.d_type);
                            UnitBean unit = DeviceSetCache.getUnit();
                            LinkedList paces = new LinkedList();
                            // set when any split pace is below the plausibility threshold
                            boolean implausible = false;
                            // A unit.distance of 1 selects mile splits, and any other value
                            // selects kilometre splits. If mile splits are wanted but speedMi is
                            // empty, the list stays empty and no kilometre fallback is tried.
                            if (unit.distance == 1) {
                                if (StringUtils.isNotEmpty(hbHealthTraining.speedMi)) {
                                    String[] mileSplits = hbHealthTraining.speedMi.split(",");
                                    // Only whole miles count: the distance divided by 1600, capped
                                    // at the number of splits. For example, a distance of 5000
                                    // with 4 splits gives min(3, 4) = 3 paces.
                                    int mileCount = Math.min(hbHealthTraining.distance / 1600, mileSplits.length);
                                    for (int i = 0; i < mileCount; i++) {
                                        int milePace = StringUtils.parseInt(mileSplits[i]);
                                        paces.add(Integer.valueOf(milePace));
                                        if (milePace < 300) {
                                            implausible = true;
                                        }
                                    }
                                }
                            } else if (StringUtils.isNotEmpty(hbHealthTraining.speedKm)) {
                                String[] kmSplits = hbHealthTraining.speedKm.split(",");
                                // The same capping applies per 1000 units. For example, a distance
                                // of 5300 with 7 splits gives min(5, 7) = 5 paces, so the last two
                                // splits are ignored.
                                int kmCount = Math.min(hbHealthTraining.distance / 1000, kmSplits.length);
                                for (int i = 0; i < kmCount; i++) {
                                    int kmPace = StringUtils.parseInt(kmSplits[i]);
                                    paces.add(Integer.valueOf(kmPace));
                                    if (kmPace < 200) {
                                        implausible = true;
                                    }
                                }
                            }
                            // Type 501 keeps its parsed paces even when a split is below the
                            // threshold.
                            if (implausible && trainingType != 501) {
                                if (isEw1) {
                                    TrainingPaceCalculator.queryTrainingPace(calculator, trainingId, callback, actionSource);
                                } else {
                                    // Non-EW1 records with an implausible split discard all parsed
                                    // paces and report an empty list rather than a partial one.
                                    paces.clear();
                                    actionSource.subscribe(new MainThreadCallback() {
                                        @Override
                                        public void runMainThread() {
                                            if (callback != null) {
                                                callback.onResult(paces);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Plausible splits, and any type 501 record, are reported in
                                // parsed order as Integer values.
                                actionSource.subscribe(new MainThreadCallback() {
                                    @Override
                                    public void runMainThread() {
                                        if (callback != null) {
                                            callback.onResult(paces);
                                        }
                                    }
                                });
                            }
                        } else {
                            TrainingPaceCalculator.queryTrainingPace(calculator, trainingId, callback, actionSource);
                        }
                    } else {
                        actionSource.subscribe(new MainThreadCallback() {
                            @Override
                            public void runMainThread() {
                                if (callback != null) {
                                    callback.onResult(new ArrayList<>());
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}

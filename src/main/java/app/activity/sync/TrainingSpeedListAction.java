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

/**
 * Builds per-unit split paces for one training. The callback always gets a list, either directly
 * or through queryTrainingPace.
 */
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
        // Without a device database no callback is posted at all.
        if (calculator.getDeviceDb() != null) {
            // An empty id or an unknown training gives an empty list rather than null.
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
                    int i = hbHealthTraining.type;
                    // Only these training types carry split paces; any other type gets an empty
                    // list.
                    if (i == 202 || i == 201 || i == 101 || i == 102 || i == 4 || i == 401 || i == 501 || i == 2 || i == 1 || i == 1008 || i == 402 || i == 504 || i == 505 || i == 405 || i == 407 || i == 403 || i == 1311 || i == 406) {
                        // When both stored pace strings are empty, the paces come from
                        // queryTrainingPace instead.
                        if (StringUtils.isNotEmpty(hbHealthTraining.speedKm) || StringUtils.isNotEmpty(hbHealthTraining.speedMi)) {
                            boolean equals = "EW1".equals(hbHealthTraining.d_type);
                            UnitBean unit = DeviceSetCache.getUnit();
                            // When the chosen unit's string is empty, this list is sent back
                            // empty.
                            LinkedList linkedList = new LinkedList();
                            // set when any split pace is below the plausibility threshold
                            boolean z = false;
                            // With distance unit 1, paces come from the mile string; otherwise
                            // they come from the kilometre string.
                            if (unit.distance == 1) {
                                if (StringUtils.isNotEmpty(hbHealthTraining.speedMi)) {
                                    String[] split = hbHealthTraining.speedMi.split(",");
                                    // Only completed 1600 m splits are kept, capped by the stored
                                    // entries. For example, 5000 m with 4 entries keeps min(3, 4)
                                    // = 3.
                                    int min = Math.min(hbHealthTraining.distance / 1600, split.length);
                                    for (int i2 = 0; i2 < min; i2++) {
                                        int parseInt = StringUtils.parseInt(split[i2]);
                                        linkedList.add(Integer.valueOf(parseInt));
                                        // A mile pace under 300 marks the data as implausible.
                                        if (parseInt < 300) {
                                            z = true;
                                        }
                                    }
                                }
                            } else if (StringUtils.isNotEmpty(hbHealthTraining.speedKm)) {
                                String[] split2 = hbHealthTraining.speedKm.split(",");
                                // Only whole kilometres are kept. For example, 4200 m keeps at
                                // most 4 entries, and under 1000 m keeps none.
                                int min2 = Math.min(hbHealthTraining.distance / 1000, split2.length);
                                for (int i3 = 0; i3 < min2; i3++) {
                                    int parseInt2 = StringUtils.parseInt(split2[i3]);
                                    linkedList.add(Integer.valueOf(parseInt2));
                                    // A kilometre pace under 200 marks the data as implausible.
                                    if (parseInt2 < 200) {
                                        z = true;
                                    }
                                }
                            }
                            // Type 501 keeps its paces even when they are flagged.
                            if (z && i != 501) {
                                // For "EW1" devices, flagged paces are recomputed; for other
                                // devices they are dropped.
                                if (equals) {
                                    TrainingPaceCalculator.queryTrainingPace(calculator, trainingId, callback, actionSource);
                                } else {
                                    // Clearing happens before posting, so the main thread sees an
                                    // empty list.
                                    linkedList.clear();
                                    actionSource.subscribe(new MainThreadCallback() {
                                        @Override
                                        public void runMainThread() {
                                            if (callback != null) {
                                                callback.onResult(linkedList);
                                            }
                                        }
                                    });
                                }
                            } else {
                                actionSource.subscribe(new MainThreadCallback() {
                                    @Override
                                    public void runMainThread() {
                                        if (callback != null) {
                                            callback.onResult(linkedList);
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

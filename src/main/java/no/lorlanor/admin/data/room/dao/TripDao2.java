/*
 * Maps TripEntity objects to and from the flat `trips` table through Room. The nested vehicle,
 * driver, start and finish objects are stored as prefixed columns (vehicle_*, driver_*, start_*,
 * finish_*) and rebuilt on read. Writes go through adapters and a shared statement built once in
 * the constructor, each write in its own transaction; the two list operations instead wrap the
 * inherited TripDao logic in one transaction. Reads bind their parameter first and hand a Callable
 * to RxRoom. observeTrips returns a Flowable that re-queries whenever `trips` changes, and
 * getTripsSince returns a Single that queries once per subscription. One set of converter
 * instances serves every bind and read, so stored text and numbers decode back into the same
 * types.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import com.google.android.gms.maps.model.LatLng;

import app.asset.state.SignalSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Single;
import no.lorlanor.admin.data.room.converters.CommercialClassConverter;
import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.converters.LatLngConverter;
import no.lorlanor.admin.data.room.converters.SignalSourceConverter;
import no.lorlanor.admin.data.room.converters.TripCommercialClassConverter;
import no.lorlanor.admin.data.room.converters.TripTypeConverter;
import no.lorlanor.admin.data.room.driver.DriverEntity;
import no.lorlanor.admin.data.room.location.LocationTripEntity;
import no.lorlanor.admin.data.room.trip.OdometerReadingEntity;
import no.lorlanor.admin.data.room.trip.StartFinishEntity;
import no.lorlanor.admin.data.room.trip.TripEntity;
import no.lorlanor.admin.data.room.trip.VehicleTripEntity;
import no.lorlanor.admin.model.status.TripType;
import no.lorlanor.admin.vehicle.model2.OwnerType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the TripDao operations against a single RoomDatabase; every statement and query it
 * builds reads or writes only the `trips` table.
 */
public final class TripDao2 extends TripDao {
    /**
     * Every transaction, statement and query here runs on this database, and RxRoom uses it to
     * watch `trips` for the changes that re-run observeTrips.
     */
    private final RoomDatabase database;

    /**
     * Insert-or-replace adapter for one TripEntity; insertTrip is its only caller in this class.
     */
    private final EntityInsertionAdapter<TripEntity> insertAdapter;

    /**
     * Delete adapter that matches on id alone, so the other fields of the passed entity play no
     * part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<TripEntity> deleteAdapter;

    /**
     * Compiled delete-by-vehicle statement; deleteTripsForVehicle takes it with acquire() and
     * hands it back with release() on each call.
     */
    private final SharedSQLiteStatement deleteByVehicleStatement;

    /**
     * Encodes the trip-level commercial class for position 4 and decodes it on read into the
     * TripType imported from the model.status package, which is not the trips.model TripType used
     * for the tripType column.
     */
    private final TripCommercialClassConverter commercialClassConverter = new TripCommercialClassConverter();

    /**
     * Handles the tripType column only; on read it yields no.lorlanor.admin.trips.model.TripType,
     * which is why the read loops spell that type out in full.
     */
    private final TripTypeConverter tripTypeConverter = new TripTypeConverter();

    /**
     * One Date converter serves all thirteen date columns: the trip, vehicle, driver, start and
     * finish updatedOn values, both locatedAt values, both location updatedOn values and both
     * odometer timestamps and updatedOn values, each stored as a long.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Vehicle commercial class converter for column 12; on read it produces an OwnerType, kept
     * apart from the trip-level converter so the two columns are encoded independently.
     */
    private final CommercialClassConverter vehicleCommercialClassConverter = new CommercialClassConverter();

    /**
     * Packs a LatLng into a single text column and back, so each location's coordinates take one
     * column rather than two.
     */
    private final LatLngConverter latLngConverter = new LatLngConverter();

    /**
     * Stores the signal source of the start and finish locations as text in columns 23 and 32.
     */
    private final SignalSourceConverter signalSourceConverter = new SignalSourceConverter();

    /**
     * Builds the adapters and shared statements for this database; nothing is executed here, and
     * the query strings are only used once a statement is first needed.
     */
    public TripDao2(final RoomDatabase database) {
        this.database = database;
        // Anonymous insertion adapter: its query string and bind() are the only place that defines
        // how a TripEntity is laid out as a row.
        this.insertAdapter = new EntityInsertionAdapter<TripEntity>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes every bind position below: 1–8 trip fields, 9–13
                // vehicle, 14–18 driver, 19–27 start, 28–36 finish. OR REPLACE turns a uniqueness
                // conflict into replacing the old row, so saving a trip again overwrites the whole
                // stored row instead of failing.
                return "INSERT OR REPLACE INTO `trips` (`id`,`distance`,`purpose`,`tripCommercialClass`,`notes`,`duration`,`tripType`,`updatedOn`,`vehicle_id`,`vehicle_vin`,`vehicle_alias`,`vehicle_commercialClass`,`vehicle_updatedOn`,`driver_id`,`driver_name`,`driver_phoneNumber`,`driver_email`,`driver_updatedOn`,`start_address`,`start_updatedOn`,`start_location_latLng`,`start_location_locatedAt`,`start_location_signalSource`,`start_location_updatedOn`,`start_odometerReading_value`,`start_odometerReading_timestamp`,`start_odometerReading_updatedOn`,`finish_address`,`finish_updatedOn`,`finish_location_latLng`,`finish_location_locatedAt`,`finish_location_signalSource`,`finish_location_updatedOn`,`finish_odometerReading_value`,`finish_odometerReading_timestamp`,`finish_odometerReading_updatedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TripEntity entity) {
                // Id goes to position 1 as text; a null id is written as NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // distance and duration are boxed Longs, so a null stays NULL in the table instead
                // of turning into 0.
                if (entity.getDistance() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getDistance());
                }
                if (entity.getPurpose() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPurpose());
                }
                // The converter's output, not the enum, is null-checked, so whatever the converter
                // maps to null, including a null input it passes through, is written as NULL.
                final String _tmp = commercialClassConverter.fromTripCommercialClass(entity.getTripCommercialClass());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNotes());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getDuration());
                }
                // Trip type is stored as converter text at position 7, separately from the trip
                // commercial class at position 4.
                final String _tmp_1 = tripTypeConverter.fromTripType(entity.getTripType());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                // Dates are stored as long timestamps; a null Date, or any Date the converter maps
                // to null, becomes NULL.
                final Long _tmp_2 = dateConverter.toTimestamp(entity.getUpdatedOn());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                // A null vehicle writes NULL into all five vehicle columns 9–13. On read, a row
                // whose five vehicle columns are all NULL gives a null vehicle, so a vehicle whose
                // fields all store as NULL also comes back as null rather than as an empty object.
                final VehicleTripEntity _tmpVehicle = entity.getVehicle();
                if (_tmpVehicle != null) {
                    if (_tmpVehicle.getId() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpVehicle.getId());
                    }
                    if (_tmpVehicle.getVin() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpVehicle.getVin());
                    }
                    if (_tmpVehicle.getAlias() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpVehicle.getAlias());
                    }
                    // The vehicle commercial class uses its own converter rather than the
                    // trip-level one, so columns 12 and 4 hold separate encodings.
                    final String _tmp_3 = vehicleCommercialClassConverter.fromCommercialClass(_tmpVehicle.getCommercialClass());
                    if (_tmp_3 == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmp_3);
                    }
                    final Long _tmp_4 = dateConverter.toTimestamp(_tmpVehicle.getUpdatedOn());
                    if (_tmp_4 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, _tmp_4);
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                }
                // Driver block, positions 14–18, follows the same all-or-nothing NULL rule as the
                // vehicle block, and the read paths test the same five columns.
                final DriverEntity _tmpDriver = entity.getDriver();
                if (_tmpDriver != null) {
                    if (_tmpDriver.getId() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpDriver.getId());
                    }
                    if (_tmpDriver.getName() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpDriver.getName());
                    }
                    if (_tmpDriver.getPhoneNumber() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpDriver.getPhoneNumber());
                    }
                    if (_tmpDriver.getEmail() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpDriver.getEmail());
                    }
                    // Driver updatedOn is a long timestamp at 18, like every other date column.
                    final Long _tmp_5 = dateConverter.toTimestamp(_tmpDriver.getUpdatedOn());
                    if (_tmp_5 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, _tmp_5);
                    }
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // Start spans nine columns, 19–27: its own address and updatedOn, then four
                // location columns and three odometer columns. Each nested object clears only its
                // own sub-range when it is absent.
                final StartFinishEntity _tmpStart = entity.getStart();
                if (_tmpStart != null) {
                    if (_tmpStart.getAddress() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpStart.getAddress());
                    }
                    // start_updatedOn belongs to the start block itself and is separate from the
                    // location's and odometer's own updatedOn columns, 24 and 27.
                    final Long _tmp_6 = dateConverter.toTimestamp(_tmpStart.getUpdatedOn());
                    if (_tmp_6 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, _tmp_6);
                    }
                    // A missing start location clears only 21–24; the address, updatedOn and
                    // odometer block of the same start are still written.
                    final LocationTripEntity _tmp_7 = _tmpStart.getLocation();
                    if (_tmp_7 != null) {
                        // Coordinates go through the LatLng converter into the single text column
                        // 21, the same converter the read paths use to rebuild them.
                        final String _tmp_8 = latLngConverter.fromLatLng(_tmp_7.getLatLng());
                        if (_tmp_8 == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindString(21, _tmp_8);
                        }
                        final Long _tmp_9 = dateConverter.toTimestamp(_tmp_7.getLocatedAt());
                        if (_tmp_9 == null) {
                            statement.bindNull(22);
                        } else {
                            statement.bindLong(22, _tmp_9);
                        }
                        // Signal source is stored as converter text at 23; a null result becomes
                        // NULL.
                        final String _tmp_10 = signalSourceConverter.fromSignalSource(_tmp_7.getSignalSource());
                        if (_tmp_10 == null) {
                            statement.bindNull(23);
                        } else {
                            statement.bindString(23, _tmp_10);
                        }
                        final Long _tmp_11 = dateConverter.toTimestamp(_tmp_7.getUpdatedOn());
                        if (_tmp_11 == null) {
                            statement.bindNull(24);
                        } else {
                            statement.bindLong(24, _tmp_11);
                        }
                    } else {
                        statement.bindNull(21);
                        statement.bindNull(22);
                        statement.bindNull(23);
                        statement.bindNull(24);
                    }
                    // When a reading exists its value is bound directly with bindLong; only its
                    // two dates go through the null check.
                    final OdometerReadingEntity _tmp_12 = _tmpStart.getOdometerReading();
                    if (_tmp_12 != null) {
                        statement.bindLong(25, _tmp_12.getValue());
                        // The odometer timestamp (26) and its updatedOn (27) are separate dates,
                        // and either can be NULL on its own.
                        final Long _tmp_13 = dateConverter.toTimestamp(_tmp_12.getTimestamp());
                        if (_tmp_13 == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindLong(26, _tmp_13);
                        }
                        final Long _tmp_14 = dateConverter.toTimestamp(_tmp_12.getUpdatedOn());
                        if (_tmp_14 == null) {
                            statement.bindNull(27);
                        } else {
                            statement.bindLong(27, _tmp_14);
                        }
                    } else {
                        statement.bindNull(25);
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                } else {
                    // Whole start absent: all nine positions 19–27 become NULL, which matches the
                    // nine-column all-NULL test the read paths use to return a null start.
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // Finish mirrors start exactly at positions 28–36. A layout change to one block
                // has to be repeated in the other and in both read paths, or columns and fields
                // drift apart.
                final StartFinishEntity _tmpFinish = entity.getFinish();
                if (_tmpFinish != null) {
                    if (_tmpFinish.getAddress() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpFinish.getAddress());
                    }
                    // finish_updatedOn at 29 is the finish block's own date, distinct from the
                    // location updatedOn at 33 and the odometer updatedOn at 36.
                    final Long _tmp_15 = dateConverter.toTimestamp(_tmpFinish.getUpdatedOn());
                    if (_tmp_15 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_15);
                    }
                    // Finish location at positions 30–33 is cleared as a unit when it is absent,
                    // leaving the finish address and odometer untouched.
                    final LocationTripEntity _tmp_16 = _tmpFinish.getLocation();
                    if (_tmp_16 != null) {
                        // Finish coordinates share the LatLng converter with start, so both
                        // columns use the same text form.
                        final String _tmp_17 = latLngConverter.fromLatLng(_tmp_16.getLatLng());
                        if (_tmp_17 == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindString(30, _tmp_17);
                        }
                        final Long _tmp_18 = dateConverter.toTimestamp(_tmp_16.getLocatedAt());
                        if (_tmp_18 == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindLong(31, _tmp_18);
                        }
                        final String _tmp_19 = signalSourceConverter.fromSignalSource(_tmp_16.getSignalSource());
                        if (_tmp_19 == null) {
                            statement.bindNull(32);
                        } else {
                            statement.bindString(32, _tmp_19);
                        }
                        final Long _tmp_20 = dateConverter.toTimestamp(_tmp_16.getUpdatedOn());
                        if (_tmp_20 == null) {
                            statement.bindNull(33);
                        } else {
                            statement.bindLong(33, _tmp_20);
                        }
                    } else {
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                    }
                    // Finish odometer at positions 34–36: the value is bound directly and the two
                    // dates are null-checked, as for the start reading.
                    final OdometerReadingEntity _tmp_21 = _tmpFinish.getOdometerReading();
                    if (_tmp_21 != null) {
                        statement.bindLong(34, _tmp_21.getValue());
                        final Long _tmp_22 = dateConverter.toTimestamp(_tmp_21.getTimestamp());
                        if (_tmp_22 == null) {
                            statement.bindNull(35);
                        } else {
                            statement.bindLong(35, _tmp_22);
                        }
                        final Long _tmp_23 = dateConverter.toTimestamp(_tmp_21.getUpdatedOn());
                        if (_tmp_23 == null) {
                            statement.bindNull(36);
                        } else {
                            statement.bindLong(36, _tmp_23);
                        }
                    } else {
                        statement.bindNull(34);
                        statement.bindNull(35);
                        statement.bindNull(36);
                    }
                } else {
                    // Absent finish: positions 28–36 all become NULL, the state the reader turns
                    // back into a null finish.
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
            }
        };
        // Deletion adapter whose bind() fills the single placeholder with the entity's id.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TripEntity>(database) {
            @Override
            public String createQuery() {
                // The match is by id alone: any entity carrying a stored trip's id deletes that
                // row, even if its other fields differ.
                return "DELETE FROM `trips` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TripEntity entity) {
                // A null id binds NULL, and `id` = NULL is never true in SQL, so deleting a trip
                // that has no id removes no row.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        // The update adapter and the delete-all statement are created but never kept or used.
        new EntityDeletionOrUpdateAdapter<TripEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `trips` SET `id` = ?,`distance` = ?,`purpose` = ?,`tripCommercialClass` = ?,`notes` = ?,`duration` = ?,`tripType` = ?,`updatedOn` = ?,`vehicle_id` = ?,`vehicle_vin` = ?,`vehicle_alias` = ?,`vehicle_commercialClass` = ?,`vehicle_updatedOn` = ?,`driver_id` = ?,`driver_name` = ?,`driver_phoneNumber` = ?,`driver_email` = ?,`driver_updatedOn` = ?,`start_address` = ?,`start_updatedOn` = ?,`start_location_latLng` = ?,`start_location_locatedAt` = ?,`start_location_signalSource` = ?,`start_location_updatedOn` = ?,`start_odometerReading_value` = ?,`start_odometerReading_timestamp` = ?,`start_odometerReading_updatedOn` = ?,`finish_address` = ?,`finish_updatedOn` = ?,`finish_location_latLng` = ?,`finish_location_locatedAt` = ?,`finish_location_signalSource` = ?,`finish_location_updatedOn` = ?,`finish_odometerReading_value` = ?,`finish_odometerReading_timestamp` = ?,`finish_odometerReading_updatedOn` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TripEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getDistance() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getDistance());
                }
                if (entity.getPurpose() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPurpose());
                }
                final String _tmp = commercialClassConverter.fromTripCommercialClass(entity.getTripCommercialClass());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNotes());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getDuration());
                }
                final String _tmp_1 = tripTypeConverter.fromTripType(entity.getTripType());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                final Long _tmp_2 = dateConverter.toTimestamp(entity.getUpdatedOn());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                final VehicleTripEntity _tmpVehicle = entity.getVehicle();
                if (_tmpVehicle != null) {
                    if (_tmpVehicle.getId() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpVehicle.getId());
                    }
                    if (_tmpVehicle.getVin() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpVehicle.getVin());
                    }
                    if (_tmpVehicle.getAlias() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpVehicle.getAlias());
                    }
                    final String _tmp_3 = vehicleCommercialClassConverter.fromCommercialClass(_tmpVehicle.getCommercialClass());
                    if (_tmp_3 == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmp_3);
                    }
                    final Long _tmp_4 = dateConverter.toTimestamp(_tmpVehicle.getUpdatedOn());
                    if (_tmp_4 == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, _tmp_4);
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                }
                final DriverEntity _tmpDriver = entity.getDriver();
                if (_tmpDriver != null) {
                    if (_tmpDriver.getId() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpDriver.getId());
                    }
                    if (_tmpDriver.getName() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpDriver.getName());
                    }
                    if (_tmpDriver.getPhoneNumber() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpDriver.getPhoneNumber());
                    }
                    if (_tmpDriver.getEmail() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpDriver.getEmail());
                    }
                    final Long _tmp_5 = dateConverter.toTimestamp(_tmpDriver.getUpdatedOn());
                    if (_tmp_5 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, _tmp_5);
                    }
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                final StartFinishEntity _tmpStart = entity.getStart();
                if (_tmpStart != null) {
                    if (_tmpStart.getAddress() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpStart.getAddress());
                    }
                    final Long _tmp_6 = dateConverter.toTimestamp(_tmpStart.getUpdatedOn());
                    if (_tmp_6 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, _tmp_6);
                    }
                    final LocationTripEntity _tmp_7 = _tmpStart.getLocation();
                    if (_tmp_7 != null) {
                        final String _tmp_8 = latLngConverter.fromLatLng(_tmp_7.getLatLng());
                        if (_tmp_8 == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindString(21, _tmp_8);
                        }
                        final Long _tmp_9 = dateConverter.toTimestamp(_tmp_7.getLocatedAt());
                        if (_tmp_9 == null) {
                            statement.bindNull(22);
                        } else {
                            statement.bindLong(22, _tmp_9);
                        }
                        final String _tmp_10 = signalSourceConverter.fromSignalSource(_tmp_7.getSignalSource());
                        if (_tmp_10 == null) {
                            statement.bindNull(23);
                        } else {
                            statement.bindString(23, _tmp_10);
                        }
                        final Long _tmp_11 = dateConverter.toTimestamp(_tmp_7.getUpdatedOn());
                        if (_tmp_11 == null) {
                            statement.bindNull(24);
                        } else {
                            statement.bindLong(24, _tmp_11);
                        }
                    } else {
                        statement.bindNull(21);
                        statement.bindNull(22);
                        statement.bindNull(23);
                        statement.bindNull(24);
                    }
                    final OdometerReadingEntity _tmp_12 = _tmpStart.getOdometerReading();
                    if (_tmp_12 != null) {
                        statement.bindLong(25, _tmp_12.getValue());
                        final Long _tmp_13 = dateConverter.toTimestamp(_tmp_12.getTimestamp());
                        if (_tmp_13 == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindLong(26, _tmp_13);
                        }
                        final Long _tmp_14 = dateConverter.toTimestamp(_tmp_12.getUpdatedOn());
                        if (_tmp_14 == null) {
                            statement.bindNull(27);
                        } else {
                            statement.bindLong(27, _tmp_14);
                        }
                    } else {
                        statement.bindNull(25);
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                final StartFinishEntity _tmpFinish = entity.getFinish();
                if (_tmpFinish != null) {
                    if (_tmpFinish.getAddress() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpFinish.getAddress());
                    }
                    final Long _tmp_15 = dateConverter.toTimestamp(_tmpFinish.getUpdatedOn());
                    if (_tmp_15 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmp_15);
                    }
                    final LocationTripEntity _tmp_16 = _tmpFinish.getLocation();
                    if (_tmp_16 != null) {
                        final String _tmp_17 = latLngConverter.fromLatLng(_tmp_16.getLatLng());
                        if (_tmp_17 == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindString(30, _tmp_17);
                        }
                        final Long _tmp_18 = dateConverter.toTimestamp(_tmp_16.getLocatedAt());
                        if (_tmp_18 == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindLong(31, _tmp_18);
                        }
                        final String _tmp_19 = signalSourceConverter.fromSignalSource(_tmp_16.getSignalSource());
                        if (_tmp_19 == null) {
                            statement.bindNull(32);
                        } else {
                            statement.bindString(32, _tmp_19);
                        }
                        final Long _tmp_20 = dateConverter.toTimestamp(_tmp_16.getUpdatedOn());
                        if (_tmp_20 == null) {
                            statement.bindNull(33);
                        } else {
                            statement.bindLong(33, _tmp_20);
                        }
                    } else {
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                    }
                    final OdometerReadingEntity _tmp_21 = _tmpFinish.getOdometerReading();
                    if (_tmp_21 != null) {
                        statement.bindLong(34, _tmp_21.getValue());
                        final Long _tmp_22 = dateConverter.toTimestamp(_tmp_21.getTimestamp());
                        if (_tmp_22 == null) {
                            statement.bindNull(35);
                        } else {
                            statement.bindLong(35, _tmp_22);
                        }
                        final Long _tmp_23 = dateConverter.toTimestamp(_tmp_21.getUpdatedOn());
                        if (_tmp_23 == null) {
                            statement.bindNull(36);
                        } else {
                            statement.bindLong(36, _tmp_23);
                        }
                    } else {
                        statement.bindNull(34);
                        statement.bindNull(35);
                        statement.bindNull(36);
                    }
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                if (entity.getId() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, entity.getId());
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM trips";
            }
        };
        // Deletes by vehicle_id, the column filled from the nested vehicle's id at position 9 of
        // the insert; trips saved without a vehicle have NULL there.
        this.deleteByVehicleStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM trips WHERE vehicle_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void replaceTrips(final List<TripEntity> trips, final String vehicleId) {
        database.beginTransaction();
        try {
            super.replaceTrips(trips, vehicleId);
            // Reached only when super returns normally; marking success here is what makes the
            // endTransaction below commit rather than roll back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateTrips(final List<TripEntity> trips) {
        database.beginTransaction();
        try {
            super.updateTrips(trips);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteTrip(final TripEntity trip) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it throws instead of running the delete.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(trip);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertTrip(final TripEntity trip) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds all 36 columns from the entity and executes the statement inside
            // this transaction.
            this.insertAdapter.insert(trip);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteTripsForVehicle(final String vehicleId) {
        database.assertNotSuspendingTransaction();
        // acquire() lends this call a compiled statement; the parameter is bound before the
        // transaction opens.
        final SupportSQLiteStatement _stmt = deleteByVehicleStatement.acquire();
        if (vehicleId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, vehicleId);
        }
        database.beginTransaction();
        try {
            // Returns the affected row count, which is not used; a vehicle with no trips simply
            // deletes zero rows.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Must stay in finally. Skipping it on an exception path would leave the statement
            // taken from acquire() unreturned.
            deleteByVehicleStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<TripEntity>> observeTrips(final String vehicleId) {
        // Embedded columns come first and the trip columns are aliased (`trips`.`id` AS `id`), so
        // getColumnIndexOrThrow finds every column by its plain name. ORDER BY
        // start_location_locatedAt DESC puts later start times first; SQLite sorts NULLs lowest,
        // so trips with no start location time come last.
        final String _sql = "SELECT `vehicle_id`, `vehicle_vin`, `vehicle_alias`, `vehicle_commercialClass`, `vehicle_updatedOn`, `driver_id`, `driver_name`, `driver_phoneNumber`, `driver_email`, `driver_updatedOn`, `start_address`, `start_updatedOn`, `start_location_latLng`, `start_location_locatedAt`, `start_location_signalSource`, `start_location_updatedOn`, `start_odometerReading_value`, `start_odometerReading_timestamp`, `start_odometerReading_updatedOn`, `finish_address`, `finish_updatedOn`, `finish_location_latLng`, `finish_location_locatedAt`, `finish_location_signalSource`, `finish_location_updatedOn`, `finish_odometerReading_value`, `finish_odometerReading_timestamp`, `finish_odometerReading_updatedOn`, `trips`.`id` AS `id`, `trips`.`distance` AS `distance`, `trips`.`purpose` AS `purpose`, `trips`.`tripCommercialClass` AS `tripCommercialClass`, `trips`.`notes` AS `notes`, `trips`.`duration` AS `duration`, `trips`.`tripType` AS `tripType`, `trips`.`updatedOn` AS `updatedOn` FROM trips WHERE vehicle_id = ? ORDER BY start_location_locatedAt DESC";
        // Taken from Room's query pool with one argument slot. The Flowable reuses it for every
        // re-query, so it cannot be released after the first run; finalize below releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (vehicleId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, vehicleId);
        }
        // false means the query is not wrapped in a transaction; the String array names the table
        // whose changes trigger a new call().
        return RxRoom.createFlowable(database, false, new String[]{"trips"}, new Callable<List<TripEntity>>() {
            @Override
            public List<TripEntity> call() throws Exception {
                // Each call() runs the query afresh on the current contents; false asks for the
                // cursor as is, and null passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are resolved once per query, not per row. A missing column name
                    // throws, so a schema mismatch fails at once instead of reading wrong columns.
                    final int _cursorIndexOfVehicleid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
                    final int _cursorIndexOfVehicleVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_vin");
                    final int _cursorIndexOfVehicleAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_alias");
                    final int _cursorIndexOfVehicleCommercialClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_commercialClass");
                    final int _cursorIndexOfVehicleUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_updatedOn");
                    final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
                    final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
                    final int _cursorIndexOfDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_phoneNumber");
                    final int _cursorIndexOfDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_email");
                    final int _cursorIndexOfDriverUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_updatedOn");
                    final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
                    final int _cursorIndexOfStartUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "start_updatedOn");
                    final int _cursorIndexOfStartLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_latLng");
                    final int _cursorIndexOfStartLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_locatedAt");
                    final int _cursorIndexOfStartLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_signalSource");
                    final int _cursorIndexOfStartLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_updatedOn");
                    final int _cursorIndexOfStartOdometerReadingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "start_odometerReading_value");
                    final int _cursorIndexOfStartOdometerReadingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_odometerReading_timestamp");
                    final int _cursorIndexOfStartOdometerReadingUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "start_odometerReading_updatedOn");
                    final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_address");
                    final int _cursorIndexOfFinishUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_updatedOn");
                    final int _cursorIndexOfFinishLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_latLng");
                    final int _cursorIndexOfFinishLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_locatedAt");
                    final int _cursorIndexOfFinishLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_signalSource");
                    final int _cursorIndexOfFinishLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_updatedOn");
                    final int _cursorIndexOfFinishOdometerReadingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_odometerReading_value");
                    final int _cursorIndexOfFinishOdometerReadingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_odometerReading_timestamp");
                    final int _cursorIndexOfFinishOdometerReadingUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_odometerReading_updatedOn");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
                    final int _cursorIndexOfTripCommercialClass = CursorUtil.getColumnIndexOrThrow(_cursor, "tripCommercialClass");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
                    // Capacity is preset from the row count; no matching rows yields an empty
                    // list, never null.
                    final List<TripEntity> _result = new ArrayList<TripEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TripEntity _item;
                        final String _tmpId;
                        // getString returns null for a NULL column, so id, purpose and notes can
                        // come back null, matching what the insert allows.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Long _tmpDistance;
                        // isNull is checked first because getLong on a NULL column returns 0,
                        // which would turn a missing distance into a real zero.
                        if (_cursor.isNull(_cursorIndexOfDistance)) {
                            _tmpDistance = null;
                        } else {
                            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                        }
                        final String _tmpPurpose;
                        _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
                        final TripType _tmpTripCommercialClass;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTripCommercialClass);
                        // The stored trip commercial class decodes to the model.status TripType,
                        // the type the converter declares for this column.
                        _tmpTripCommercialClass = commercialClassConverter.toTripCommercialClass(_tmp);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        // Declared with its full name because the plain name TripType in this file
                        // refers to the model.status type used just above.
                        final no.lorlanor.admin.trips.model.TripType _tmpTripType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTripType);
                        _tmpTripType = tripTypeConverter.toTripType(_tmp_1);
                        final Date _tmpUpdatedOn;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        }
                        // A NULL updatedOn reaches the converter as null rather than as timestamp
                        // 0.
                        _tmpUpdatedOn = dateConverter.fromTimestamp(_tmp_2);
                        final VehicleTripEntity _tmpVehicle;
                        // The vehicle is rebuilt only if at least one of its five columns is
                        // non-NULL. For example, a row with only vehicle_vin set yields a vehicle
                        // whose id, alias, class and date are null.
                        if (_cursor.isNull(_cursorIndexOfVehicleid) && _cursor.isNull(_cursorIndexOfVehicleVin) && _cursor.isNull(_cursorIndexOfVehicleAlias) && _cursor.isNull(_cursorIndexOfVehicleCommercialClass) && _cursor.isNull(_cursorIndexOfVehicleUpdatedOn)) {
                            _tmpVehicle = null;
                        } else {
                            final String _tmpId_1;
                            _tmpId_1 = _cursor.getString(_cursorIndexOfVehicleid);
                            final String _tmpVin;
                            _tmpVin = _cursor.getString(_cursorIndexOfVehicleVin);
                            final String _tmpAlias;
                            _tmpAlias = _cursor.getString(_cursorIndexOfVehicleAlias);
                            final OwnerType _tmpCommercialClass;
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfVehicleCommercialClass);
                            // Vehicle class text decodes to OwnerType through the vehicle-level
                            // converter.
                            _tmpCommercialClass = vehicleCommercialClassConverter.toCommercialClass(_tmp_3);
                            final Date _tmpUpdatedOn_1;
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfVehicleUpdatedOn)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfVehicleUpdatedOn);
                            }
                            _tmpUpdatedOn_1 = dateConverter.fromTimestamp(_tmp_4);
                            // Arguments are id, vin, alias, class, updatedOn, the same order as
                            // bind positions 9–13.
                            _tmpVehicle = new VehicleTripEntity(_tmpId_1,_tmpVin,_tmpAlias,_tmpCommercialClass,_tmpUpdatedOn_1);
                        }
                        final DriverEntity _tmpDriver;
                        // Same at-least-one-non-NULL rule for the driver's five columns 14–18.
                        if (_cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfDriverName) && _cursor.isNull(_cursorIndexOfDriverPhoneNumber) && _cursor.isNull(_cursorIndexOfDriverEmail) && _cursor.isNull(_cursorIndexOfDriverUpdatedOn)) {
                            _tmpDriver = null;
                        } else {
                            final String _tmpId_2;
                            _tmpId_2 = _cursor.getString(_cursorIndexOfDriverId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfDriverName);
                            final String _tmpPhoneNumber;
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfDriverPhoneNumber);
                            final String _tmpEmail;
                            _tmpEmail = _cursor.getString(_cursorIndexOfDriverEmail);
                            final Date _tmpUpdatedOn_2;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfDriverUpdatedOn)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfDriverUpdatedOn);
                            }
                            _tmpUpdatedOn_2 = dateConverter.fromTimestamp(_tmp_5);
                            _tmpDriver = new DriverEntity(_tmpId_2,_tmpName,_tmpPhoneNumber,_tmpEmail,_tmpUpdatedOn_2);
                        }
                        final StartFinishEntity _tmpStart;
                        // Start is null only when all nine start columns are NULL, so a stored
                        // odometer reading alone is enough to produce a start with a null address
                        // and location.
                        if (_cursor.isNull(_cursorIndexOfStartAddress) && _cursor.isNull(_cursorIndexOfStartUpdatedOn) && _cursor.isNull(_cursorIndexOfStartLocationLatLng) && _cursor.isNull(_cursorIndexOfStartLocationLocatedAt) && _cursor.isNull(_cursorIndexOfStartLocationSignalSource) && _cursor.isNull(_cursorIndexOfStartLocationUpdatedOn) && _cursor.isNull(_cursorIndexOfStartOdometerReadingValue) && _cursor.isNull(_cursorIndexOfStartOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfStartOdometerReadingUpdatedOn)) {
                            _tmpStart = null;
                        } else {
                            final String _tmpAddress;
                            _tmpAddress = _cursor.getString(_cursorIndexOfStartAddress);
                            final Date _tmpUpdatedOn_3;
                            final Long _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfStartUpdatedOn)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getLong(_cursorIndexOfStartUpdatedOn);
                            }
                            _tmpUpdatedOn_3 = dateConverter.fromTimestamp(_tmp_6);
                            final LocationTripEntity _tmpLocation;
                            // The inner location test looks only at the four location columns, so
                            // a start with an address but no coordinates gets a null location.
                            if (_cursor.isNull(_cursorIndexOfStartLocationLatLng) && _cursor.isNull(_cursorIndexOfStartLocationLocatedAt) && _cursor.isNull(_cursorIndexOfStartLocationSignalSource) && _cursor.isNull(_cursorIndexOfStartLocationUpdatedOn)) {
                                _tmpLocation = null;
                            } else {
                                final LatLng _tmpLatLng;
                                final String _tmp_7;
                                _tmp_7 = _cursor.getString(_cursorIndexOfStartLocationLatLng);
                                // Text back to LatLng through the converter that wrote it.
                                _tmpLatLng = latLngConverter.toLatLng(_tmp_7);
                                final Date _tmpLocatedAt;
                                final Long _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfStartLocationLocatedAt)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getLong(_cursorIndexOfStartLocationLocatedAt);
                                }
                                _tmpLocatedAt = dateConverter.fromTimestamp(_tmp_8);
                                final SignalSource _tmpSignalSource;
                                final String _tmp_9;
                                _tmp_9 = _cursor.getString(_cursorIndexOfStartLocationSignalSource);
                                _tmpSignalSource = signalSourceConverter.toSignalSource(_tmp_9);
                                final Date _tmpUpdatedOn_4;
                                final Long _tmp_10;
                                if (_cursor.isNull(_cursorIndexOfStartLocationUpdatedOn)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _cursor.getLong(_cursorIndexOfStartLocationUpdatedOn);
                                }
                                _tmpUpdatedOn_4 = dateConverter.fromTimestamp(_tmp_10);
                                _tmpLocation = new LocationTripEntity(_tmpLatLng,_tmpLocatedAt,_tmpSignalSource,_tmpUpdatedOn_4);
                            }
                            final OdometerReadingEntity _tmpOdometerReading;
                            // An odometer reading exists if its value, timestamp or updatedOn is
                            // non-NULL.
                            if (_cursor.isNull(_cursorIndexOfStartOdometerReadingValue) && _cursor.isNull(_cursorIndexOfStartOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfStartOdometerReadingUpdatedOn)) {
                                _tmpOdometerReading = null;
                            } else {
                                final int _tmpValue;
                                // There is no null branch here: when only the reading's dates are
                                // stored, getInt reads the NULL value column, which Android's
                                // SQLite cursor reports as 0.
                                _tmpValue = _cursor.getInt(_cursorIndexOfStartOdometerReadingValue);
                                final Date _tmpTimestamp;
                                final Long _tmp_11;
                                if (_cursor.isNull(_cursorIndexOfStartOdometerReadingTimestamp)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = _cursor.getLong(_cursorIndexOfStartOdometerReadingTimestamp);
                                }
                                _tmpTimestamp = dateConverter.fromTimestamp(_tmp_11);
                                final Date _tmpUpdatedOn_5;
                                final Long _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfStartOdometerReadingUpdatedOn)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getLong(_cursorIndexOfStartOdometerReadingUpdatedOn);
                                }
                                _tmpUpdatedOn_5 = dateConverter.fromTimestamp(_tmp_12);
                                _tmpOdometerReading = new OdometerReadingEntity(_tmpValue,_tmpTimestamp,_tmpUpdatedOn_5);
                            }
                            // StartFinishEntity takes location, address, odometer, updatedOn, an
                            // order different from the columns, so keep the arguments matched by
                            // meaning, not by position.
                            _tmpStart = new StartFinishEntity(_tmpLocation,_tmpAddress,_tmpOdometerReading,_tmpUpdatedOn_3);
                        }
                        final StartFinishEntity _tmpFinish;
                        // Finish decoding repeats the start logic over the finish_* indexes, with
                        // the same nine-column all-NULL test.
                        if (_cursor.isNull(_cursorIndexOfFinishAddress) && _cursor.isNull(_cursorIndexOfFinishUpdatedOn) && _cursor.isNull(_cursorIndexOfFinishLocationLatLng) && _cursor.isNull(_cursorIndexOfFinishLocationLocatedAt) && _cursor.isNull(_cursorIndexOfFinishLocationSignalSource) && _cursor.isNull(_cursorIndexOfFinishLocationUpdatedOn) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingValue) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingUpdatedOn)) {
                            _tmpFinish = null;
                        } else {
                            final String _tmpAddress_1;
                            _tmpAddress_1 = _cursor.getString(_cursorIndexOfFinishAddress);
                            final Date _tmpUpdatedOn_6;
                            final Long _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfFinishUpdatedOn)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getLong(_cursorIndexOfFinishUpdatedOn);
                            }
                            _tmpUpdatedOn_6 = dateConverter.fromTimestamp(_tmp_13);
                            final LocationTripEntity _tmpLocation_1;
                            // The finish location is null when its four columns 30–33 are all
                            // NULL, regardless of the finish address.
                            if (_cursor.isNull(_cursorIndexOfFinishLocationLatLng) && _cursor.isNull(_cursorIndexOfFinishLocationLocatedAt) && _cursor.isNull(_cursorIndexOfFinishLocationSignalSource) && _cursor.isNull(_cursorIndexOfFinishLocationUpdatedOn)) {
                                _tmpLocation_1 = null;
                            } else {
                                final LatLng _tmpLatLng_1;
                                final String _tmp_14;
                                _tmp_14 = _cursor.getString(_cursorIndexOfFinishLocationLatLng);
                                _tmpLatLng_1 = latLngConverter.toLatLng(_tmp_14);
                                final Date _tmpLocatedAt_1;
                                final Long _tmp_15;
                                if (_cursor.isNull(_cursorIndexOfFinishLocationLocatedAt)) {
                                    _tmp_15 = null;
                                } else {
                                    _tmp_15 = _cursor.getLong(_cursorIndexOfFinishLocationLocatedAt);
                                }
                                _tmpLocatedAt_1 = dateConverter.fromTimestamp(_tmp_15);
                                final SignalSource _tmpSignalSource_1;
                                final String _tmp_16;
                                _tmp_16 = _cursor.getString(_cursorIndexOfFinishLocationSignalSource);
                                _tmpSignalSource_1 = signalSourceConverter.toSignalSource(_tmp_16);
                                final Date _tmpUpdatedOn_7;
                                final Long _tmp_17;
                                if (_cursor.isNull(_cursorIndexOfFinishLocationUpdatedOn)) {
                                    _tmp_17 = null;
                                } else {
                                    _tmp_17 = _cursor.getLong(_cursorIndexOfFinishLocationUpdatedOn);
                                }
                                _tmpUpdatedOn_7 = dateConverter.fromTimestamp(_tmp_17);
                                _tmpLocation_1 = new LocationTripEntity(_tmpLatLng_1,_tmpLocatedAt_1,_tmpSignalSource_1,_tmpUpdatedOn_7);
                            }
                            final OdometerReadingEntity _tmpOdometerReading_1;
                            // The finish odometer is null when all three of its columns are NULL.
                            if (_cursor.isNull(_cursorIndexOfFinishOdometerReadingValue) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingUpdatedOn)) {
                                _tmpOdometerReading_1 = null;
                            } else {
                                final int _tmpValue_1;
                                _tmpValue_1 = _cursor.getInt(_cursorIndexOfFinishOdometerReadingValue);
                                final Date _tmpTimestamp_1;
                                final Long _tmp_18;
                                if (_cursor.isNull(_cursorIndexOfFinishOdometerReadingTimestamp)) {
                                    _tmp_18 = null;
                                } else {
                                    _tmp_18 = _cursor.getLong(_cursorIndexOfFinishOdometerReadingTimestamp);
                                }
                                _tmpTimestamp_1 = dateConverter.fromTimestamp(_tmp_18);
                                final Date _tmpUpdatedOn_8;
                                final Long _tmp_19;
                                if (_cursor.isNull(_cursorIndexOfFinishOdometerReadingUpdatedOn)) {
                                    _tmp_19 = null;
                                } else {
                                    _tmp_19 = _cursor.getLong(_cursorIndexOfFinishOdometerReadingUpdatedOn);
                                }
                                _tmpUpdatedOn_8 = dateConverter.fromTimestamp(_tmp_19);
                                _tmpOdometerReading_1 = new OdometerReadingEntity(_tmpValue_1,_tmpTimestamp_1,_tmpUpdatedOn_8);
                            }
                            _tmpFinish = new StartFinishEntity(_tmpLocation_1,_tmpAddress_1,_tmpOdometerReading_1,_tmpUpdatedOn_6);
                        }
                        // TripEntity arguments are id, vehicle, driver, start, finish, then
                        // distance, purpose, trip class, notes, duration, type, updatedOn, an
                        // order different from the insert columns.
                        _item = new TripEntity(_tmpId,_tmpVehicle,_tmpDriver,_tmpStart,_tmpFinish,_tmpDistance,_tmpPurpose,_tmpTripCommercialClass,_tmpNotes,_tmpDuration,_tmpTripType,_tmpUpdatedOn);
                        _result.add(_item);
                    }
                    // RxRoom emits this list; after the next change to `trips`, call() runs again
                    // and builds a new list.
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when an index lookup or a
                    // converter throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<TripEntity>> getTripsSince(final Date tripStart) {
        // The comparison is on the stored long timestamp; a trip with NULL
        // start_location_locatedAt never satisfies < and is left out.
        final String _sql = "SELECT `vehicle_id`, `vehicle_vin`, `vehicle_alias`, `vehicle_commercialClass`, `vehicle_updatedOn`, `driver_id`, `driver_name`, `driver_phoneNumber`, `driver_email`, `driver_updatedOn`, `start_address`, `start_updatedOn`, `start_location_latLng`, `start_location_locatedAt`, `start_location_signalSource`, `start_location_updatedOn`, `start_odometerReading_value`, `start_odometerReading_timestamp`, `start_odometerReading_updatedOn`, `finish_address`, `finish_updatedOn`, `finish_location_latLng`, `finish_location_locatedAt`, `finish_location_signalSource`, `finish_location_updatedOn`, `finish_odometerReading_value`, `finish_odometerReading_timestamp`, `finish_odometerReading_updatedOn`, `trips`.`id` AS `id`, `trips`.`distance` AS `distance`, `trips`.`purpose` AS `purpose`, `trips`.`tripCommercialClass` AS `tripCommercialClass`, `trips`.`notes` AS `notes`, `trips`.`duration` AS `duration`, `trips`.`tripType` AS `tripType`, `trips`.`updatedOn` AS `updatedOn` FROM trips WHERE start_location_locatedAt <?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // tripStart goes through the same DateConverter used for storage, so both sides are in the
        // same units. For example, a trip located at 1000 matches a bound 2000 but not a bound
        // 1000. If the conversion gives null, NULL is bound, `< NULL` matches no row, and the list
        // is empty.
        final Long _tmp = dateConverter.toTimestamp(tripStart);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        // createSingle runs call() on subscription and emits the list once; it does not observe
        // the table, so later writes are not reflected.
        return RxRoom.createSingle(new Callable<List<TripEntity>>() {
            @Override
            public List<TripEntity> call() throws Exception {
                // The query execution, column lookup and row mapping below are the same as in
                // observeTrips; a change to the mapping has to be made in both places.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVehicleid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
                    final int _cursorIndexOfVehicleVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_vin");
                    final int _cursorIndexOfVehicleAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_alias");
                    final int _cursorIndexOfVehicleCommercialClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_commercialClass");
                    final int _cursorIndexOfVehicleUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_updatedOn");
                    final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
                    final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
                    final int _cursorIndexOfDriverPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_phoneNumber");
                    final int _cursorIndexOfDriverEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_email");
                    final int _cursorIndexOfDriverUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_updatedOn");
                    final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
                    final int _cursorIndexOfStartUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "start_updatedOn");
                    final int _cursorIndexOfStartLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_latLng");
                    final int _cursorIndexOfStartLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_locatedAt");
                    final int _cursorIndexOfStartLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_signalSource");
                    final int _cursorIndexOfStartLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_updatedOn");
                    final int _cursorIndexOfStartOdometerReadingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "start_odometerReading_value");
                    final int _cursorIndexOfStartOdometerReadingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_odometerReading_timestamp");
                    final int _cursorIndexOfStartOdometerReadingUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "start_odometerReading_updatedOn");
                    final int _cursorIndexOfFinishAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_address");
                    final int _cursorIndexOfFinishUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_updatedOn");
                    final int _cursorIndexOfFinishLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_latLng");
                    final int _cursorIndexOfFinishLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_locatedAt");
                    final int _cursorIndexOfFinishLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_signalSource");
                    final int _cursorIndexOfFinishLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_location_updatedOn");
                    final int _cursorIndexOfFinishOdometerReadingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_odometerReading_value");
                    final int _cursorIndexOfFinishOdometerReadingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_odometerReading_timestamp");
                    final int _cursorIndexOfFinishOdometerReadingUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_odometerReading_updatedOn");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
                    final int _cursorIndexOfTripCommercialClass = CursorUtil.getColumnIndexOrThrow(_cursor, "tripCommercialClass");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
                    // An empty match gives an empty list, which the Single emits as a normal value
                    // rather than an error.
                    final List<TripEntity> _result = new ArrayList<TripEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TripEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Long _tmpDistance;
                        if (_cursor.isNull(_cursorIndexOfDistance)) {
                            _tmpDistance = null;
                        } else {
                            _tmpDistance = _cursor.getLong(_cursorIndexOfDistance);
                        }
                        final String _tmpPurpose;
                        _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
                        final TripType _tmpTripCommercialClass;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfTripCommercialClass);
                        _tmpTripCommercialClass = commercialClassConverter.toTripCommercialClass(_tmp_1);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final no.lorlanor.admin.trips.model.TripType _tmpTripType;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTripType);
                        _tmpTripType = tripTypeConverter.toTripType(_tmp_2);
                        final Date _tmpUpdatedOn;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        }
                        _tmpUpdatedOn = dateConverter.fromTimestamp(_tmp_3);
                        final VehicleTripEntity _tmpVehicle;
                        // The vehicle is kept if any of its five columns is non-NULL, as in
                        // observeTrips.
                        if (_cursor.isNull(_cursorIndexOfVehicleid) && _cursor.isNull(_cursorIndexOfVehicleVin) && _cursor.isNull(_cursorIndexOfVehicleAlias) && _cursor.isNull(_cursorIndexOfVehicleCommercialClass) && _cursor.isNull(_cursorIndexOfVehicleUpdatedOn)) {
                            _tmpVehicle = null;
                        } else {
                            final String _tmpId_1;
                            _tmpId_1 = _cursor.getString(_cursorIndexOfVehicleid);
                            final String _tmpVin;
                            _tmpVin = _cursor.getString(_cursorIndexOfVehicleVin);
                            final String _tmpAlias;
                            _tmpAlias = _cursor.getString(_cursorIndexOfVehicleAlias);
                            final OwnerType _tmpCommercialClass;
                            final String _tmp_4;
                            _tmp_4 = _cursor.getString(_cursorIndexOfVehicleCommercialClass);
                            _tmpCommercialClass = vehicleCommercialClassConverter.toCommercialClass(_tmp_4);
                            final Date _tmpUpdatedOn_1;
                            final Long _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfVehicleUpdatedOn)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfVehicleUpdatedOn);
                            }
                            _tmpUpdatedOn_1 = dateConverter.fromTimestamp(_tmp_5);
                            _tmpVehicle = new VehicleTripEntity(_tmpId_1,_tmpVin,_tmpAlias,_tmpCommercialClass,_tmpUpdatedOn_1);
                        }
                        final DriverEntity _tmpDriver;
                        if (_cursor.isNull(_cursorIndexOfDriverId) && _cursor.isNull(_cursorIndexOfDriverName) && _cursor.isNull(_cursorIndexOfDriverPhoneNumber) && _cursor.isNull(_cursorIndexOfDriverEmail) && _cursor.isNull(_cursorIndexOfDriverUpdatedOn)) {
                            _tmpDriver = null;
                        } else {
                            final String _tmpId_2;
                            _tmpId_2 = _cursor.getString(_cursorIndexOfDriverId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfDriverName);
                            final String _tmpPhoneNumber;
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfDriverPhoneNumber);
                            final String _tmpEmail;
                            _tmpEmail = _cursor.getString(_cursorIndexOfDriverEmail);
                            final Date _tmpUpdatedOn_2;
                            final Long _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfDriverUpdatedOn)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getLong(_cursorIndexOfDriverUpdatedOn);
                            }
                            _tmpUpdatedOn_2 = dateConverter.fromTimestamp(_tmp_6);
                            _tmpDriver = new DriverEntity(_tmpId_2,_tmpName,_tmpPhoneNumber,_tmpEmail,_tmpUpdatedOn_2);
                        }
                        final StartFinishEntity _tmpStart;
                        // Start is present if any of its nine columns is non-NULL; a lone odometer
                        // reading still yields a start with a null location and address.
                        if (_cursor.isNull(_cursorIndexOfStartAddress) && _cursor.isNull(_cursorIndexOfStartUpdatedOn) && _cursor.isNull(_cursorIndexOfStartLocationLatLng) && _cursor.isNull(_cursorIndexOfStartLocationLocatedAt) && _cursor.isNull(_cursorIndexOfStartLocationSignalSource) && _cursor.isNull(_cursorIndexOfStartLocationUpdatedOn) && _cursor.isNull(_cursorIndexOfStartOdometerReadingValue) && _cursor.isNull(_cursorIndexOfStartOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfStartOdometerReadingUpdatedOn)) {
                            _tmpStart = null;
                        } else {
                            final String _tmpAddress;
                            _tmpAddress = _cursor.getString(_cursorIndexOfStartAddress);
                            final Date _tmpUpdatedOn_3;
                            final Long _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfStartUpdatedOn)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getLong(_cursorIndexOfStartUpdatedOn);
                            }
                            _tmpUpdatedOn_3 = dateConverter.fromTimestamp(_tmp_7);
                            final LocationTripEntity _tmpLocation;
                            if (_cursor.isNull(_cursorIndexOfStartLocationLatLng) && _cursor.isNull(_cursorIndexOfStartLocationLocatedAt) && _cursor.isNull(_cursorIndexOfStartLocationSignalSource) && _cursor.isNull(_cursorIndexOfStartLocationUpdatedOn)) {
                                _tmpLocation = null;
                            } else {
                                final LatLng _tmpLatLng;
                                final String _tmp_8;
                                _tmp_8 = _cursor.getString(_cursorIndexOfStartLocationLatLng);
                                _tmpLatLng = latLngConverter.toLatLng(_tmp_8);
                                final Date _tmpLocatedAt;
                                final Long _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfStartLocationLocatedAt)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getLong(_cursorIndexOfStartLocationLocatedAt);
                                }
                                _tmpLocatedAt = dateConverter.fromTimestamp(_tmp_9);
                                final SignalSource _tmpSignalSource;
                                final String _tmp_10;
                                _tmp_10 = _cursor.getString(_cursorIndexOfStartLocationSignalSource);
                                _tmpSignalSource = signalSourceConverter.toSignalSource(_tmp_10);
                                final Date _tmpUpdatedOn_4;
                                final Long _tmp_11;
                                if (_cursor.isNull(_cursorIndexOfStartLocationUpdatedOn)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = _cursor.getLong(_cursorIndexOfStartLocationUpdatedOn);
                                }
                                _tmpUpdatedOn_4 = dateConverter.fromTimestamp(_tmp_11);
                                _tmpLocation = new LocationTripEntity(_tmpLatLng,_tmpLocatedAt,_tmpSignalSource,_tmpUpdatedOn_4);
                            }
                            final OdometerReadingEntity _tmpOdometerReading;
                            if (_cursor.isNull(_cursorIndexOfStartOdometerReadingValue) && _cursor.isNull(_cursorIndexOfStartOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfStartOdometerReadingUpdatedOn)) {
                                _tmpOdometerReading = null;
                            } else {
                                final int _tmpValue;
                                // As in observeTrips, a NULL value column read with getInt comes
                                // back as 0 when only the reading's dates are set.
                                _tmpValue = _cursor.getInt(_cursorIndexOfStartOdometerReadingValue);
                                final Date _tmpTimestamp;
                                final Long _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfStartOdometerReadingTimestamp)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getLong(_cursorIndexOfStartOdometerReadingTimestamp);
                                }
                                _tmpTimestamp = dateConverter.fromTimestamp(_tmp_12);
                                final Date _tmpUpdatedOn_5;
                                final Long _tmp_13;
                                if (_cursor.isNull(_cursorIndexOfStartOdometerReadingUpdatedOn)) {
                                    _tmp_13 = null;
                                } else {
                                    _tmp_13 = _cursor.getLong(_cursorIndexOfStartOdometerReadingUpdatedOn);
                                }
                                _tmpUpdatedOn_5 = dateConverter.fromTimestamp(_tmp_13);
                                _tmpOdometerReading = new OdometerReadingEntity(_tmpValue,_tmpTimestamp,_tmpUpdatedOn_5);
                            }
                            _tmpStart = new StartFinishEntity(_tmpLocation,_tmpAddress,_tmpOdometerReading,_tmpUpdatedOn_3);
                        }
                        final StartFinishEntity _tmpFinish;
                        // Finish is present if any of its nine columns is non-NULL.
                        if (_cursor.isNull(_cursorIndexOfFinishAddress) && _cursor.isNull(_cursorIndexOfFinishUpdatedOn) && _cursor.isNull(_cursorIndexOfFinishLocationLatLng) && _cursor.isNull(_cursorIndexOfFinishLocationLocatedAt) && _cursor.isNull(_cursorIndexOfFinishLocationSignalSource) && _cursor.isNull(_cursorIndexOfFinishLocationUpdatedOn) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingValue) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingUpdatedOn)) {
                            _tmpFinish = null;
                        } else {
                            final String _tmpAddress_1;
                            _tmpAddress_1 = _cursor.getString(_cursorIndexOfFinishAddress);
                            final Date _tmpUpdatedOn_6;
                            final Long _tmp_14;
                            if (_cursor.isNull(_cursorIndexOfFinishUpdatedOn)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getLong(_cursorIndexOfFinishUpdatedOn);
                            }
                            _tmpUpdatedOn_6 = dateConverter.fromTimestamp(_tmp_14);
                            final LocationTripEntity _tmpLocation_1;
                            if (_cursor.isNull(_cursorIndexOfFinishLocationLatLng) && _cursor.isNull(_cursorIndexOfFinishLocationLocatedAt) && _cursor.isNull(_cursorIndexOfFinishLocationSignalSource) && _cursor.isNull(_cursorIndexOfFinishLocationUpdatedOn)) {
                                _tmpLocation_1 = null;
                            } else {
                                final LatLng _tmpLatLng_1;
                                final String _tmp_15;
                                _tmp_15 = _cursor.getString(_cursorIndexOfFinishLocationLatLng);
                                _tmpLatLng_1 = latLngConverter.toLatLng(_tmp_15);
                                final Date _tmpLocatedAt_1;
                                final Long _tmp_16;
                                if (_cursor.isNull(_cursorIndexOfFinishLocationLocatedAt)) {
                                    _tmp_16 = null;
                                } else {
                                    _tmp_16 = _cursor.getLong(_cursorIndexOfFinishLocationLocatedAt);
                                }
                                _tmpLocatedAt_1 = dateConverter.fromTimestamp(_tmp_16);
                                final SignalSource _tmpSignalSource_1;
                                final String _tmp_17;
                                _tmp_17 = _cursor.getString(_cursorIndexOfFinishLocationSignalSource);
                                _tmpSignalSource_1 = signalSourceConverter.toSignalSource(_tmp_17);
                                final Date _tmpUpdatedOn_7;
                                final Long _tmp_18;
                                if (_cursor.isNull(_cursorIndexOfFinishLocationUpdatedOn)) {
                                    _tmp_18 = null;
                                } else {
                                    _tmp_18 = _cursor.getLong(_cursorIndexOfFinishLocationUpdatedOn);
                                }
                                _tmpUpdatedOn_7 = dateConverter.fromTimestamp(_tmp_18);
                                _tmpLocation_1 = new LocationTripEntity(_tmpLatLng_1,_tmpLocatedAt_1,_tmpSignalSource_1,_tmpUpdatedOn_7);
                            }
                            final OdometerReadingEntity _tmpOdometerReading_1;
                            if (_cursor.isNull(_cursorIndexOfFinishOdometerReadingValue) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingTimestamp) && _cursor.isNull(_cursorIndexOfFinishOdometerReadingUpdatedOn)) {
                                _tmpOdometerReading_1 = null;
                            } else {
                                final int _tmpValue_1;
                                _tmpValue_1 = _cursor.getInt(_cursorIndexOfFinishOdometerReadingValue);
                                final Date _tmpTimestamp_1;
                                final Long _tmp_19;
                                if (_cursor.isNull(_cursorIndexOfFinishOdometerReadingTimestamp)) {
                                    _tmp_19 = null;
                                } else {
                                    _tmp_19 = _cursor.getLong(_cursorIndexOfFinishOdometerReadingTimestamp);
                                }
                                _tmpTimestamp_1 = dateConverter.fromTimestamp(_tmp_19);
                                final Date _tmpUpdatedOn_8;
                                final Long _tmp_20;
                                if (_cursor.isNull(_cursorIndexOfFinishOdometerReadingUpdatedOn)) {
                                    _tmp_20 = null;
                                } else {
                                    _tmp_20 = _cursor.getLong(_cursorIndexOfFinishOdometerReadingUpdatedOn);
                                }
                                _tmpUpdatedOn_8 = dateConverter.fromTimestamp(_tmp_20);
                                _tmpOdometerReading_1 = new OdometerReadingEntity(_tmpValue_1,_tmpTimestamp_1,_tmpUpdatedOn_8);
                            }
                            _tmpFinish = new StartFinishEntity(_tmpLocation_1,_tmpAddress_1,_tmpOdometerReading_1,_tmpUpdatedOn_6);
                        }
                        // Assembled with the same argument order as in observeTrips.
                        _item = new TripEntity(_tmpId,_tmpVehicle,_tmpDriver,_tmpStart,_tmpFinish,_tmpDistance,_tmpPurpose,_tmpTripCommercialClass,_tmpNotes,_tmpDuration,_tmpTripType,_tmpUpdatedOn);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every path, whether mapping finished or threw.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

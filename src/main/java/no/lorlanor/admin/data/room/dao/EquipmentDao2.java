/*
 * Stores and reads equipment rows in the single `equipments` table through Room. Each
 * EquipmentEntity, with its nested model, location, unit (with an optional relay), organization,
 * operating hours and three input records, is flattened into 57 prefixed columns. Writes go
 * through three entity adapters and one shared UPDATE statement, all built once in the
 * constructor. Each write runs in a transaction that rolls back unless the call returns normally,
 * and three overrides wrap the parent DAO's own logic the same way. Reads map cursor columns back
 * by name and rebuild a nested object only when at least one of its columns is non-null. Blocking
 * lookups release their query at once, the Rx ones keep it until their callable is finalized, and
 * only observeAllEquipments re-emits after the table changes.
 */
package no.lorlanor.admin.data.room.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.asset.state.SignalSource;
import app.asset.state.UnitType;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Flowable;
import io.reactivex.Single;

import no.lorlanor.admin.data.room.converters.DateConverter;
import no.lorlanor.admin.data.room.converters.LatLngConverter;
import no.lorlanor.admin.data.room.converters.OptionalEnumConverter;
import no.lorlanor.admin.data.room.converters.SignalSourceConverter;
import no.lorlanor.admin.data.room.converters.UnitTypeConverter;
import no.lorlanor.admin.data.room.entity.EquipmentEntity;
import no.lorlanor.admin.data.room.entity.EquipmentLocationEntity;
import no.lorlanor.admin.data.room.entity.InputEntity;
import no.lorlanor.admin.data.room.entity.ModelEntity;
import no.lorlanor.admin.data.room.entity.OperatingHoursEntity;
import no.lorlanor.admin.data.room.entity.OrganizationEntity;
import no.lorlanor.admin.data.room.entity.RelayEntity;
import no.lorlanor.admin.data.room.entity.UnitEntity;
import no.lorlanor.admin.data.room.entity2.EquipmentAddressTuple;
import no.lorlanor.admin.data.room.location.LocationEntity;
import no.lorlanor.admin.model.status.UnitStatus;
import no.lorlanor.admin.repository.ItemChanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete Room access class for the equipments table. Extending EquipmentDao lets it give bodies
 * to the parent's abstract queries and wrap the parent's concrete multi-step methods in
 * transactions. Every adapter, statement and query here runs against the one database passed to
 * the constructor, so all of them share its connection, its transaction state and its invalidation
 * tracker.
 */
public final class EquipmentDao2 extends EquipmentDao {
  /**
   * The database behind every statement in this class. It supplies beginTransaction,
   * setTransactionSuccessful and endTransaction to the write paths, and it is the source of the
   * change notifications that make observeAllEquipments emit again. Each method that opens a
   * transaction on it must reach endTransaction in a finally, or the connection stays inside the
   * transaction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the binder for all 57 placeholders. On each insert() call
   * Room acquires the compiled statement, reusing it when no other caller holds it, binds the
   * entity, executes and releases it. Callers therefore never handle the statement themselves.
   */
  private final EntityInsertionAdapter<EquipmentEntity> __insertionAdapterOfEquipmentEntity;

  /**
   * Delete adapter with a single placeholder, the id. Every other field of the entity passed in is
   * ignored, so any copy that carries the right id, even an outdated one, removes the stored row.
   */
  private final EntityDeletionOrUpdateAdapter<EquipmentEntity> __deletionAdapterOfEquipmentEntity;

  /**
   * Update adapter that rewrites all 57 columns of the row whose id matches the entity. The
   * entity's id is bound twice, as the new id value and as the key in the WHERE clause, so the key
   * itself never changes.
   */
  private final EntityDeletionOrUpdateAdapter<EquipmentEntity> __updateAdapterOfEquipmentEntity;

  /**
   * Reusable UPDATE of the two address columns for one id. countEquipments is its only user in
   * this class. It acquires the statement, binds three arguments, runs it and releases it in a
   * finally, so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

  /**
   * One converter serves every date column in both directions: Date to Long in the binders and
   * Long to Date in the readers. That covers the equipment, model, location (located-at and
   * updated-on), unit and relay timestamps, so all of them are stored in the same numeric form.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Turns a LatLng into the text kept in location_latLng and turns that text back into a LatLng.
   * getEquipmentLocation uses it alone to decode that one column, without building a full entity.
   */
  private final LatLngConverter __latLngConverter = new LatLngConverter();

  /**
   * Maps the location's SignalSource to the text in location_signalSource and back. The binders
   * and the readers use this same instance, so the written form is always the one the readers
   * expect.
   */
  private final SignalSourceConverter __signalSourceConverter = new SignalSourceConverter();

  /**
   * Shared by the unit and its relay, so unit_type and unit_relay_type are written in the same
   * text form. The 'Mini' filters in the list queries compare against the text this converter
   * produces for unit_type.
   */
  private final UnitTypeConverter __unitTypeConverter = new UnitTypeConverter();

  /**
   * Converts the unit and relay status to text and back. The readers feed the stored text to
   * toOptionalEnum to obtain the UnitStatus the entities hold. The binders store whatever
   * fromOptionalEnum returns, or NULL when it returns null.
   */
  private final OptionalEnumConverter __optionalEnumConverter = new OptionalEnumConverter();

  /**
   * Builds the three adapters and the shared statements against __db. Room compiles a shared
   * statement only when it is first acquired, so constructing this DAO runs no SQL and opens no
   * transaction.
   */
  public EquipmentDao2(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL text and bind fills its placeholders for one
    // entity. Room calls both for every entity passed to insert.
    this.__insertionAdapterOfEquipmentEntity = new EntityInsertionAdapter<EquipmentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key, such as an existing id,
        // is deleted and the new row is inserted in its place, instead of the insert failing. That
        // is why insertEquipment can also overwrite. The column list fixes the placeholder numbers
        // bind must follow: 1–6 equipment, 7–10 model, 11–18 location, 19–23 unit, 24–28 relay,
        // 29–31 organization, 32–33 operating hours, 34–41 yellow, 42–49 blue and 50–57 white
        // input.
        return "INSERT OR REPLACE INTO `equipments` (`id`,`pin`,`serialNumber`,`alias`,`updatedOn`,`notes`,`model_id`,`model_name`,`model_imageId`,`model_updatedOn`,`location_id`,`location_latLng`,`location_locatedAt`,`location_signalSource`,`location_accuracy`,`location_addressLine1`,`location_addressLine2`,`location_updatedOn`,`unit_id`,`unit_serialNumber`,`unit_type`,`unit_status`,`unit_updatedOn`,`unit_relay_id`,`unit_relay_serialNumber`,`unit_relay_type`,`unit_relay_status`,`unit_relay_updatedOn`,`organization_id`,`organization_name`,`organization_imageId`,`operatinghours_hours`,`operatinghours_unitDriven`,`yellowInput_type`,`yellowInput_name`,`yellowInput_accumulatedUsageTimeSeconds`,`yellowInput_accumulatedUsageTimeLastServiceHours`,`yellowInput_serviceIntervalHours`,`yellowInput_initialUsageTimeHours`,`yellowInput_serviceAlertLimitHours`,`yellowInput_usageTimeSinceLastServiceHours`,`blueInput_type`,`blueInput_name`,`blueInput_accumulatedUsageTimeSeconds`,`blueInput_accumulatedUsageTimeLastServiceHours`,`blueInput_serviceIntervalHours`,`blueInput_initialUsageTimeHours`,`blueInput_serviceAlertLimitHours`,`blueInput_usageTimeSinceLastServiceHours`,`whiteInput_type`,`whiteInput_name`,`whiteInput_accumulatedUsageTimeSeconds`,`whiteInput_accumulatedUsageTimeLastServiceHours`,`whiteInput_serviceIntervalHours`,`whiteInput_initialUsageTimeHours`,`whiteInput_serviceAlertLimitHours`,`whiteInput_usageTimeSinceLastServiceHours`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each placeholder from 1 to 57 gets exactly one bind per call, either a value or NULL,
      // whichever nested objects are absent. When a nested object is null, its whole column range
      // is bound to NULL in the else branch, so no position is left unbound for that entity.
      @Override
      public void bind(SupportSQLiteStatement stmt, EquipmentEntity value) {
        // The id goes to placeholder 1. A null id binds SQL NULL instead of throwing here, so
        // whether a null id is accepted is decided by the table's own constraints and not by this
        // code.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNumber());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
        // updatedOn is stored as the Long the date converter returns. When that Long is null the
        // column gets NULL, so the readers see a missing date and a converter that returned null
        // in the same way.
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getUpdatedOn());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        // Model columns are 7–10. A null model binds NULL to all four, and the readers rebuild a
        // ModelEntity only when one of those columns is non-null. A null model therefore
        // round-trips to null. A model whose four fields are all null also comes back as null, not
        // as an empty object.
        final ModelEntity _tmpModel = value.getModel();
        if (_tmpModel != null) {
          if (_tmpModel.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpModel.getId());
          }
          if (_tmpModel.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpModel.getName());
          }
          if (_tmpModel.getImageId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpModel.getImageId());
          }
          // The model date uses the same converter and the same null rule as the equipment date,
          // at position 10.
          final Long _tmp_1;
          _tmp_1 = __dateConverter.toTimestamp(_tmpModel.getUpdatedOn());
          if (_tmp_1 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_1);
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Location fills 11–18. latLng and signalSource pass through their converters first, and
        // accuracy is bound as a double. Example: a location with only addressLine1 set stores
        // text at 16 and NULL at the other seven positions, and it is read back as a
        // LocationEntity holding only that address line.
        final LocationEntity _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLocation.getId());
          }
          // Only the converter's output is tested for null, so a null LatLng is stored as NULL
          // exactly when fromLatLng returns null for it.
          final String _tmp_2 = __latLngConverter.fromLatLng(_tmpLocation.getLatLng());
          if (_tmp_2 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_2);
          }
          final Long _tmp_3;
          _tmp_3 = __dateConverter.toTimestamp(_tmpLocation.getLocatedAt());
          if (_tmp_3 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_3);
          }
          final String _tmp_4 = __signalSourceConverter.fromSignalSource(_tmpLocation.getSignalSource());
          if (_tmp_4 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_4);
          }
          // Accuracy is a boxed Double, so the null test must come before bindDouble unboxes it.
          // Without the test, a location with no accuracy would throw a NullPointerException
          // instead of storing NULL.
          if (_tmpLocation.getAccuracy() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindDouble(15, _tmpLocation.getAccuracy());
          }
          if (_tmpLocation.getAddressLine1() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLocation.getAddressLine1());
          }
          if (_tmpLocation.getAddressLine2() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLocation.getAddressLine2());
          }
          final Long _tmp_5;
          _tmp_5 = __dateConverter.toTimestamp(_tmpLocation.getUpdatedOn());
          if (_tmp_5 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_5);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Unit spans 19–23 and its relay 24–28. The relay is reached through the unit, so a null
        // unit must also clear the relay range. That is why the else branch below binds NULL to
        // all ten positions, not just five.
        final UnitEntity _tmpUnit = value.getUnit();
        if (_tmpUnit != null) {
          if (_tmpUnit.getId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpUnit.getId());
          }
          if (_tmpUnit.getSerialNumber() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpUnit.getSerialNumber());
          }
          // The unit type is stored as the converter's text. The 'Mini' filters in
          // getAllEquipments, observeEquipments and observeEquipmentIds test this column, so
          // whatever text the converter produces decides which list a unit lands in.
          final String _tmp_6 = __unitTypeConverter.fromUnitType(_tmpUnit.getType());
          if (_tmp_6 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_6);
          }
          // Status goes through the optional-enum converter. The text it returns, or NULL, is
          // exactly what the readers later pass to toOptionalEnum.
          final String _tmp_7 = __optionalEnumConverter.fromOptionalEnum(_tmpUnit.getStatus());
          if (_tmp_7 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_7);
          }
          final Long _tmp_8;
          _tmp_8 = __dateConverter.toTimestamp(_tmpUnit.getUpdatedOn());
          if (_tmp_8 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmp_8);
          }
          // A unit that is present may still have no relay. In that case only 24–28 are nulled and
          // the unit's own five columns keep their values.
          final RelayEntity _tmpRelayUnit = _tmpUnit.getRelayUnit();
          if (_tmpRelayUnit != null) {
            if (_tmpRelayUnit.getId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpRelayUnit.getId());
            }
            if (_tmpRelayUnit.getSerialNumber() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpRelayUnit.getSerialNumber());
            }
            // The relay's type and status reuse the unit's converters, so both levels are stored
            // and read in one format.
            final String _tmp_9 = __unitTypeConverter.fromUnitType(_tmpRelayUnit.getType());
            if (_tmp_9 == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmp_9);
            }
            final String _tmp_10 = __optionalEnumConverter.fromOptionalEnum(_tmpRelayUnit.getStatus());
            if (_tmp_10 == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmp_10);
            }
            final Long _tmp_11;
            _tmp_11 = __dateConverter.toTimestamp(_tmpRelayUnit.getUpdatedOn());
            if (_tmp_11 == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmp_11);
            }
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Organization uses 29–31: id, name and imageId. It is the only nested object here without
        // a date column.
        final OrganizationEntity _tmpOrganization = value.getOrganization();
        if (_tmpOrganization != null) {
          if (_tmpOrganization.getId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpOrganization.getId());
          }
          if (_tmpOrganization.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpOrganization.getName());
          }
          if (_tmpOrganization.getImageId() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpOrganization.getImageId());
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // Operating hours take 32–33. hours is a boxed Integer, tested for null before bindLong
        // widens it. unitDriven is a nullable Boolean handled just below.
        final OperatingHoursEntity _tmpOperatingHours = value.getOperatingHours();
        if (_tmpOperatingHours != null) {
          if (_tmpOperatingHours.getHours() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpOperatingHours.getHours());
          }
          // SQLite has no boolean type, so unitDriven is stored as 1 for true, 0 for false and
          // NULL when unset. The readers turn any non-zero integer back into true and keep NULL as
          // null, so the three states survive a round trip.
          final Integer _tmp_12;
          if (_tmpOperatingHours.getUnitDriven() == null) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _tmpOperatingHours.getUnitDriven() ? 1 : 0;
          }
          if (_tmp_12 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmp_12);
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // The three inputs share one layout of eight fields, shifted by 8 each time: yellow 34–41,
        // blue 42–49, white 50–57. The fields are type, name, accumulated seconds and five hour
        // values. Adding an input field means changing the SQL and all three ranges in both
        // binders, and it moves every later index.
        final InputEntity _tmpYellowInput = value.getYellowInput();
        if (_tmpYellowInput != null) {
          if (_tmpYellowInput.getType() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpYellowInput.getType());
          }
          if (_tmpYellowInput.getName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpYellowInput.getName());
          }
          // accumulatedUsageTimeSeconds is the only 64-bit input field. The five hour fields that
          // follow are Integers, widened to long only for binding.
          if (_tmpYellowInput.getAccumulatedUsageTimeSeconds() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindLong(36, _tmpYellowInput.getAccumulatedUsageTimeSeconds());
          }
          if (_tmpYellowInput.getAccumulatedUsageTimeLastServiceHours() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindLong(37, _tmpYellowInput.getAccumulatedUsageTimeLastServiceHours());
          }
          if (_tmpYellowInput.getServiceIntervalHours() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpYellowInput.getServiceIntervalHours());
          }
          if (_tmpYellowInput.getInitialUsageTimeHours() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpYellowInput.getInitialUsageTimeHours());
          }
          if (_tmpYellowInput.getServiceAlertLimitHours() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindLong(40, _tmpYellowInput.getServiceAlertLimitHours());
          }
          if (_tmpYellowInput.getUsageTimeSinceLastServiceHours() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmpYellowInput.getUsageTimeSinceLastServiceHours());
          }
        } else {
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // Blue input: the same eight fields and null rule as yellow, at positions 42–49.
        final InputEntity _tmpBlueInput = value.getBlueInput();
        if (_tmpBlueInput != null) {
          if (_tmpBlueInput.getType() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpBlueInput.getType());
          }
          if (_tmpBlueInput.getName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpBlueInput.getName());
          }
          if (_tmpBlueInput.getAccumulatedUsageTimeSeconds() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmpBlueInput.getAccumulatedUsageTimeSeconds());
          }
          if (_tmpBlueInput.getAccumulatedUsageTimeLastServiceHours() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmpBlueInput.getAccumulatedUsageTimeLastServiceHours());
          }
          if (_tmpBlueInput.getServiceIntervalHours() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmpBlueInput.getServiceIntervalHours());
          }
          if (_tmpBlueInput.getInitialUsageTimeHours() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmpBlueInput.getInitialUsageTimeHours());
          }
          if (_tmpBlueInput.getServiceAlertLimitHours() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmpBlueInput.getServiceAlertLimitHours());
          }
          if (_tmpBlueInput.getUsageTimeSinceLastServiceHours() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmpBlueInput.getUsageTimeSinceLastServiceHours());
          }
        } else {
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        // White input closes the list at 57, matching the 57 placeholders in createQuery. Any
        // further position would have no placeholder to bind to.
        final InputEntity _tmpWhiteInput = value.getWhiteInput();
        if (_tmpWhiteInput != null) {
          if (_tmpWhiteInput.getType() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpWhiteInput.getType());
          }
          if (_tmpWhiteInput.getName() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpWhiteInput.getName());
          }
          if (_tmpWhiteInput.getAccumulatedUsageTimeSeconds() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmpWhiteInput.getAccumulatedUsageTimeSeconds());
          }
          if (_tmpWhiteInput.getAccumulatedUsageTimeLastServiceHours() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmpWhiteInput.getAccumulatedUsageTimeLastServiceHours());
          }
          if (_tmpWhiteInput.getServiceIntervalHours() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmpWhiteInput.getServiceIntervalHours());
          }
          if (_tmpWhiteInput.getInitialUsageTimeHours() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmpWhiteInput.getInitialUsageTimeHours());
          }
          if (_tmpWhiteInput.getServiceAlertLimitHours() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmpWhiteInput.getServiceAlertLimitHours());
          }
          if (_tmpWhiteInput.getUsageTimeSinceLastServiceHours() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindLong(57, _tmpWhiteInput.getUsageTimeSinceLastServiceHours());
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
      }
    };
    // Delete adapter: one placeholder, bound from the entity's id.
    this.__deletionAdapterOfEquipmentEntity = new EntityDeletionOrUpdateAdapter<EquipmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. When no row has that id, the statement changes nothing and handle
        // returns 0; deleteEquipment does not pass that count on.
        return "DELETE FROM `equipments` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EquipmentEntity value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity
        // without an id removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter: the same 57-column binding as the insert, plus the id a second time for the
    // WHERE clause.
    this.__updateAdapterOfEquipmentEntity = new EntityDeletionOrUpdateAdapter<EquipmentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that if the new values break a constraint on the matched row, SQLite
        // skips that row without raising an error, and handle reports 0. Because SET id = ?
        // receives the same value the WHERE clause matches, the update never moves a row to
        // another id.
        return "UPDATE OR IGNORE `equipments` SET `id` = ?,`pin` = ?,`serialNumber` = ?,`alias` = ?,`updatedOn` = ?,`notes` = ?,`model_id` = ?,`model_name` = ?,`model_imageId` = ?,`model_updatedOn` = ?,`location_id` = ?,`location_latLng` = ?,`location_locatedAt` = ?,`location_signalSource` = ?,`location_accuracy` = ?,`location_addressLine1` = ?,`location_addressLine2` = ?,`location_updatedOn` = ?,`unit_id` = ?,`unit_serialNumber` = ?,`unit_type` = ?,`unit_status` = ?,`unit_updatedOn` = ?,`unit_relay_id` = ?,`unit_relay_serialNumber` = ?,`unit_relay_type` = ?,`unit_relay_status` = ?,`unit_relay_updatedOn` = ?,`organization_id` = ?,`organization_name` = ?,`organization_imageId` = ?,`operatinghours_hours` = ?,`operatinghours_unitDriven` = ?,`yellowInput_type` = ?,`yellowInput_name` = ?,`yellowInput_accumulatedUsageTimeSeconds` = ?,`yellowInput_accumulatedUsageTimeLastServiceHours` = ?,`yellowInput_serviceIntervalHours` = ?,`yellowInput_initialUsageTimeHours` = ?,`yellowInput_serviceAlertLimitHours` = ?,`yellowInput_usageTimeSinceLastServiceHours` = ?,`blueInput_type` = ?,`blueInput_name` = ?,`blueInput_accumulatedUsageTimeSeconds` = ?,`blueInput_accumulatedUsageTimeLastServiceHours` = ?,`blueInput_serviceIntervalHours` = ?,`blueInput_initialUsageTimeHours` = ?,`blueInput_serviceAlertLimitHours` = ?,`blueInput_usageTimeSinceLastServiceHours` = ?,`whiteInput_type` = ?,`whiteInput_name` = ?,`whiteInput_accumulatedUsageTimeSeconds` = ?,`whiteInput_accumulatedUsageTimeLastServiceHours` = ?,`whiteInput_serviceIntervalHours` = ?,`whiteInput_initialUsageTimeHours` = ?,`whiteInput_serviceAlertLimitHours` = ?,`whiteInput_usageTimeSinceLastServiceHours` = ? WHERE `id` = ?";
      }

      // Positions 1–57 are bound exactly as in the insert adapter above. The two binders must stay
      // identical, or an insert and an update of the same entity would store different columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, EquipmentEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPin());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNumber());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlias());
        }
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getUpdatedOn());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        // Same model range 7–10 and null rule as in the insert binder, so an update can also clear
        // the whole model by passing null.
        final ModelEntity _tmpModel = value.getModel();
        if (_tmpModel != null) {
          if (_tmpModel.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpModel.getId());
          }
          if (_tmpModel.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpModel.getName());
          }
          if (_tmpModel.getImageId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpModel.getImageId());
          }
          final Long _tmp_1;
          _tmp_1 = __dateConverter.toTimestamp(_tmpModel.getUpdatedOn());
          if (_tmp_1 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_1);
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // An update with a null location binds NULL to 11–18 and so erases a previously stored
        // location, address lines included. Callers that only want to change other fields must
        // pass the current location.
        final LocationEntity _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLocation.getId());
          }
          final String _tmp_2 = __latLngConverter.fromLatLng(_tmpLocation.getLatLng());
          if (_tmp_2 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_2);
          }
          final Long _tmp_3;
          _tmp_3 = __dateConverter.toTimestamp(_tmpLocation.getLocatedAt());
          if (_tmp_3 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_3);
          }
          final String _tmp_4 = __signalSourceConverter.fromSignalSource(_tmpLocation.getSignalSource());
          if (_tmp_4 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_4);
          }
          if (_tmpLocation.getAccuracy() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindDouble(15, _tmpLocation.getAccuracy());
          }
          if (_tmpLocation.getAddressLine1() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLocation.getAddressLine1());
          }
          if (_tmpLocation.getAddressLine2() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLocation.getAddressLine2());
          }
          final Long _tmp_5;
          _tmp_5 = __dateConverter.toTimestamp(_tmpLocation.getUpdatedOn());
          if (_tmp_5 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_5);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // A null unit nulls 19–28, the relay included. A unit without a relay nulls only 24–28.
        final UnitEntity _tmpUnit = value.getUnit();
        if (_tmpUnit != null) {
          if (_tmpUnit.getId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpUnit.getId());
          }
          if (_tmpUnit.getSerialNumber() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpUnit.getSerialNumber());
          }
          final String _tmp_6 = __unitTypeConverter.fromUnitType(_tmpUnit.getType());
          if (_tmp_6 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_6);
          }
          final String _tmp_7 = __optionalEnumConverter.fromOptionalEnum(_tmpUnit.getStatus());
          if (_tmp_7 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_7);
          }
          final Long _tmp_8;
          _tmp_8 = __dateConverter.toTimestamp(_tmpUnit.getUpdatedOn());
          if (_tmp_8 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmp_8);
          }
          final RelayEntity _tmpRelayUnit = _tmpUnit.getRelayUnit();
          if (_tmpRelayUnit != null) {
            if (_tmpRelayUnit.getId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpRelayUnit.getId());
            }
            if (_tmpRelayUnit.getSerialNumber() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpRelayUnit.getSerialNumber());
            }
            final String _tmp_9 = __unitTypeConverter.fromUnitType(_tmpRelayUnit.getType());
            if (_tmp_9 == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmp_9);
            }
            final String _tmp_10 = __optionalEnumConverter.fromOptionalEnum(_tmpRelayUnit.getStatus());
            if (_tmp_10 == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmp_10);
            }
            final Long _tmp_11;
            _tmp_11 = __dateConverter.toTimestamp(_tmpRelayUnit.getUpdatedOn());
            if (_tmp_11 == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmp_11);
            }
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final OrganizationEntity _tmpOrganization = value.getOrganization();
        if (_tmpOrganization != null) {
          if (_tmpOrganization.getId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpOrganization.getId());
          }
          if (_tmpOrganization.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpOrganization.getName());
          }
          if (_tmpOrganization.getImageId() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpOrganization.getImageId());
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // Operating hours use the same 1/0/NULL mapping for unitDriven as the insert path.
        final OperatingHoursEntity _tmpOperatingHours = value.getOperatingHours();
        if (_tmpOperatingHours != null) {
          if (_tmpOperatingHours.getHours() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpOperatingHours.getHours());
          }
          final Integer _tmp_12;
          if (_tmpOperatingHours.getUnitDriven() == null) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _tmpOperatingHours.getUnitDriven() ? 1 : 0;
          }
          if (_tmp_12 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmp_12);
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // Yellow input positions 34–41 are bound as in the insert path.
        final InputEntity _tmpYellowInput = value.getYellowInput();
        if (_tmpYellowInput != null) {
          if (_tmpYellowInput.getType() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpYellowInput.getType());
          }
          if (_tmpYellowInput.getName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpYellowInput.getName());
          }
          if (_tmpYellowInput.getAccumulatedUsageTimeSeconds() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindLong(36, _tmpYellowInput.getAccumulatedUsageTimeSeconds());
          }
          if (_tmpYellowInput.getAccumulatedUsageTimeLastServiceHours() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindLong(37, _tmpYellowInput.getAccumulatedUsageTimeLastServiceHours());
          }
          if (_tmpYellowInput.getServiceIntervalHours() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpYellowInput.getServiceIntervalHours());
          }
          if (_tmpYellowInput.getInitialUsageTimeHours() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpYellowInput.getInitialUsageTimeHours());
          }
          if (_tmpYellowInput.getServiceAlertLimitHours() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindLong(40, _tmpYellowInput.getServiceAlertLimitHours());
          }
          if (_tmpYellowInput.getUsageTimeSinceLastServiceHours() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmpYellowInput.getUsageTimeSinceLastServiceHours());
          }
        } else {
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // Blue input positions 42–49 are bound as in the insert path.
        final InputEntity _tmpBlueInput = value.getBlueInput();
        if (_tmpBlueInput != null) {
          if (_tmpBlueInput.getType() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpBlueInput.getType());
          }
          if (_tmpBlueInput.getName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpBlueInput.getName());
          }
          if (_tmpBlueInput.getAccumulatedUsageTimeSeconds() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmpBlueInput.getAccumulatedUsageTimeSeconds());
          }
          if (_tmpBlueInput.getAccumulatedUsageTimeLastServiceHours() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmpBlueInput.getAccumulatedUsageTimeLastServiceHours());
          }
          if (_tmpBlueInput.getServiceIntervalHours() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmpBlueInput.getServiceIntervalHours());
          }
          if (_tmpBlueInput.getInitialUsageTimeHours() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmpBlueInput.getInitialUsageTimeHours());
          }
          if (_tmpBlueInput.getServiceAlertLimitHours() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmpBlueInput.getServiceAlertLimitHours());
          }
          if (_tmpBlueInput.getUsageTimeSinceLastServiceHours() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmpBlueInput.getUsageTimeSinceLastServiceHours());
          }
        } else {
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        // White input positions 50–57 are bound as in the insert path.
        final InputEntity _tmpWhiteInput = value.getWhiteInput();
        if (_tmpWhiteInput != null) {
          if (_tmpWhiteInput.getType() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpWhiteInput.getType());
          }
          if (_tmpWhiteInput.getName() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpWhiteInput.getName());
          }
          if (_tmpWhiteInput.getAccumulatedUsageTimeSeconds() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmpWhiteInput.getAccumulatedUsageTimeSeconds());
          }
          if (_tmpWhiteInput.getAccumulatedUsageTimeLastServiceHours() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmpWhiteInput.getAccumulatedUsageTimeLastServiceHours());
          }
          if (_tmpWhiteInput.getServiceIntervalHours() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmpWhiteInput.getServiceIntervalHours());
          }
          if (_tmpWhiteInput.getInitialUsageTimeHours() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmpWhiteInput.getInitialUsageTimeHours());
          }
          if (_tmpWhiteInput.getServiceAlertLimitHours() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmpWhiteInput.getServiceAlertLimitHours());
          }
          if (_tmpWhiteInput.getUsageTimeSinceLastServiceHours() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindLong(57, _tmpWhiteInput.getUsageTimeSinceLastServiceHours());
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
        // Placeholder 58 is the WHERE id and takes the same value as placeholder 1. For an entity
        // with a null id, `id = NULL` matches no row, so the update changes nothing and
        // updateEquipment returns 0.
        if (value.getId() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getId());
        }
      }
    };
    // Built but never kept; nothing in this class runs it.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM equipments";
        return _query;
      }
    };
    // Shared address UPDATE used by countEquipments. Its placeholders are, in order, addressLine1,
    // addressLine2 and then the id in the WHERE clause, and the caller binds them by those
    // positions.
    this.__preparedStmtOfUpdateAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the two address lines change. Every other column of the row, including the rest of
        // the location, keeps its stored value.
        final String _query = "UPDATE equipments SET location_addressLine1 = ?, location_addressLine2 = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction. If binding or executing throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the insert back. Called inside an
   * outer transaction, such as the ones opened by the wrappers below, it joins that transaction
   * instead of committing on its own.
   */
  @Override
  public void insertEquipment(final EquipmentEntity e) {
    // Makes Room fail fast when a suspending transaction is active, instead of running this
    // blocking write alongside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, inserting an entity whose id already exists replaces the stored
      // row. The call does not fail.
      __insertionAdapterOfEquipmentEntity.insert(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the entity's id. An id with no matching row is not an error, and the
   * number of rows removed is not returned.
   */
  @Override
  public void deleteEquipment(final EquipmentEntity e) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEquipmentEntity.handle(e);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the UPDATE changed: 1 when a row with that id exists and the write
   * succeeds, 0 when no row has the id or OR IGNORE skipped the row. _total starts at 0, so the
   * method returns 0 rather than failing when nothing matched.
   */
  @Override
  public int updateEquipment(final EquipmentEntity e) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfEquipmentEntity.handle(e);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally. The commit in endTransaction therefore
      // happens after setTransactionSuccessful and before the caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's implementation in one transaction. All writes it makes on this database
   * commit together, or roll back together if anything throws, and inner transactions opened by
   * insertEquipment, deleteEquipment or updateEquipment join this outer one.
   */
  @Override
  public void applyEquipmentChanges(final ItemChanges<EquipmentEntity, EquipmentEntity> changes) {
    __db.beginTransaction();
    try {
      // A failure inside super propagates after endTransaction has rolled back. The caller sees
      // the original exception with no partial changes left.
      super.applyEquipmentChanges(changes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapper around the parent's batch over EquipmentLocationEntity values. An
   * exception partway through the list also undoes the changes already made for earlier elements.
   */
  @Override
  public void updateEquipmentDetails(final List<EquipmentLocationEntity> equipment) {
    __db.beginTransaction();
    try {
      super.updateEquipmentDetails(equipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The parent's upsert runs inside one transaction, so however many reads and writes it performs,
   * they are applied to the database all at once or not at all.
   */
  @Override
  public void upsertEquipment(final EquipmentEntity equipment) {
    __db.beginTransaction();
    try {
      super.upsertEquipment(equipment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Despite its name, this runs the shared address UPDATE. It sets location_addressLine1 and
   * location_addressLine2 on the row with this id and emits the number of rows that changed, 0
   * when no row has that id.
   */
  @Override
  public Single<Integer> countEquipments(final String id, final String addressLine1,
      final String addressLine2) {
    // Single.fromCallable defers the work until subscription and runs it again for each
    // subscriber. Nothing touches the database when this method returns.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands back the shared compiled statement, or a new one if another caller
        // currently holds it. The finally below must release it, or later callers would keep
        // compiling fresh copies.
        final SupportSQLiteStatement _stmt = EquipmentDao2.this.__preparedStmtOfUpdateAddress.acquire();
        int _argIndex = 1;
        // Position 1 is addressLine1. A null value stores NULL, which clears that line rather than
        // leaving it unchanged.
        if (addressLine1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addressLine1);
        }
        // Position 2 is addressLine2, under the same null rule.
        _argIndex = 2;
        if (addressLine2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, addressLine2);
        }
        // Position 3 is the id in the WHERE clause. A null id makes `id = NULL` never true, so the
        // Single emits 0.
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The transaction starts after binding, so only the execute is covered by it. On an
        // exception the update rolls back and the error reaches the subscriber through the Single.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of rows changed, which is boxed here as the
          // emitted Integer.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The release sits in the same finally as endTransaction, so it happens on success and
          // on failure alike, after the transaction has closed.
          __preparedStmtOfUpdateAddress.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits every row of the table as a list. Through RxRoom.createFlowable it runs the query again
   * and emits a new list whenever Room's invalidation tracker reports a change to equipments, for
   * example an insert, update or delete made by this class.
   */
  @Override
  public Flowable<List<EquipmentEntity>> observeAllEquipments() {
    // Embedded columns come first and the equipment's own six are aliased to their bare names. The
    // reader looks every column up by name, so the order here does not matter, but every name it
    // asks for must appear.
    final String _sql = "SELECT `model_id`, `model_name`, `model_imageId`, `model_updatedOn`, `location_id`, `location_latLng`, `location_locatedAt`, `location_signalSource`, `location_accuracy`, `location_addressLine1`, `location_addressLine2`, `location_updatedOn`, `unit_id`, `unit_serialNumber`, `unit_type`, `unit_status`, `unit_updatedOn`, `unit_relay_id`, `unit_relay_serialNumber`, `unit_relay_type`, `unit_relay_status`, `unit_relay_updatedOn`, `organization_id`, `organization_name`, `organization_imageId`, `operatinghours_hours`, `operatinghours_unitDriven`, `yellowInput_type`, `yellowInput_name`, `yellowInput_accumulatedUsageTimeSeconds`, `yellowInput_accumulatedUsageTimeLastServiceHours`, `yellowInput_serviceIntervalHours`, `yellowInput_initialUsageTimeHours`, `yellowInput_serviceAlertLimitHours`, `yellowInput_usageTimeSinceLastServiceHours`, `blueInput_type`, `blueInput_name`, `blueInput_accumulatedUsageTimeSeconds`, `blueInput_accumulatedUsageTimeLastServiceHours`, `blueInput_serviceIntervalHours`, `blueInput_initialUsageTimeHours`, `blueInput_serviceAlertLimitHours`, `blueInput_usageTimeSinceLastServiceHours`, `whiteInput_type`, `whiteInput_name`, `whiteInput_accumulatedUsageTimeSeconds`, `whiteInput_accumulatedUsageTimeLastServiceHours`, `whiteInput_serviceIntervalHours`, `whiteInput_initialUsageTimeHours`, `whiteInput_serviceAlertLimitHours`, `whiteInput_usageTimeSinceLastServiceHours`, `equipments`.`id` AS `id`, `equipments`.`pin` AS `pin`, `equipments`.`serialNumber` AS `serialNumber`, `equipments`.`alias` AS `alias`, `equipments`.`updatedOn` AS `updatedOn`, `equipments`.`notes` AS `notes` FROM equipments";
    // Zero bind arguments. The query is taken from Room's pool and kept until finalize() below,
    // because the Flowable runs it again for each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table array is what the
    // invalidation tracker watches, so only writes to equipments trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[] {"equipments"}, new Callable<List<EquipmentEntity>>() {
      @Override
      public List<EquipmentEntity> call() throws Exception {
        // Each emission opens a fresh cursor. The finally closes it even when mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per query, not once per row. getColumnIndexOrThrow
          // throws IllegalArgumentException when a name is missing from the result, so a SELECT
          // list and a mapping that no longer agree fail at once instead of reading wrong columns.
          final int _cursorIndexOfModelModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfModelModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfModelImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_imageId");
          final int _cursorIndexOfModelUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "model_updatedOn");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "location_latLng");
          final int _cursorIndexOfLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "location_locatedAt");
          final int _cursorIndexOfLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "location_signalSource");
          final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "location_accuracy");
          final int _cursorIndexOfLocationAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine1");
          final int _cursorIndexOfLocationAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine2");
          final int _cursorIndexOfLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "location_updatedOn");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfUnitSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_serialNumber");
          final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
          final int _cursorIndexOfUnitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_status");
          final int _cursorIndexOfUnitUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_updatedOn");
          final int _cursorIndexOfUnitRelayId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_id");
          final int _cursorIndexOfUnitRelayRelaySerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_serialNumber");
          final int _cursorIndexOfUnitRelayType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_type");
          final int _cursorIndexOfUnitRelayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_status");
          final int _cursorIndexOfUnitRelayUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_updatedOn");
          final int _cursorIndexOfOrganizationOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfOrganizationOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
          final int _cursorIndexOfOrganizationImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_imageId");
          final int _cursorIndexOfOperatingHoursHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_hours");
          final int _cursorIndexOfOperatingHoursUnitDriven = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_unitDriven");
          final int _cursorIndexOfYellowInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_type");
          final int _cursorIndexOfYellowInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_name");
          final int _cursorIndexOfYellowInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfYellowInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceIntervalHours");
          final int _cursorIndexOfYellowInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_initialUsageTimeHours");
          final int _cursorIndexOfYellowInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceAlertLimitHours");
          final int _cursorIndexOfYellowInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfBlueInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_type");
          final int _cursorIndexOfBlueInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_name");
          final int _cursorIndexOfBlueInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfBlueInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceIntervalHours");
          final int _cursorIndexOfBlueInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_initialUsageTimeHours");
          final int _cursorIndexOfBlueInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceAlertLimitHours");
          final int _cursorIndexOfBlueInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfWhiteInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_type");
          final int _cursorIndexOfWhiteInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_name");
          final int _cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfWhiteInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceIntervalHours");
          final int _cursorIndexOfWhiteInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_initialUsageTimeHours");
          final int _cursorIndexOfWhiteInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceAlertLimitHours");
          final int _cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_usageTimeSinceLastServiceHours");
          // The equipment's own fields are found through the aliases id, pin, serialNumber, alias,
          // updatedOn and notes in the SELECT list.
          final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEquipmentPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfEquipmentSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfEquipmentAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfEquipmentUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfEquipmentNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // The list is presized to the row count, so it never grows while filling. An empty table
          // gives an empty list, never null.
          final List<EquipmentEntity> _result = new ArrayList<EquipmentEntity>(_cursor.getCount());
          // One EquipmentEntity per row, built from the bottom up: the six scalar fields first,
          // then each nested object, then the constructor at the end.
          while(_cursor.moveToNext()) {
            final EquipmentEntity _item;
            final String _tmpEquipmentId;
            // Every nullable column is tested with isNull before it is read, so SQL NULL becomes
            // Java null instead of whatever the getter would return for it.
            if (_cursor.isNull(_cursorIndexOfEquipmentId)) {
              _tmpEquipmentId = null;
            } else {
              _tmpEquipmentId = _cursor.getString(_cursorIndexOfEquipmentId);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfEquipmentPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfEquipmentPin);
            }
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfEquipmentSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfEquipmentSerialNumber);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfEquipmentAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfEquipmentAlias);
            }
            // The stored timestamp is read into a boxed Long and passed to the date converter,
            // which turns it back into the Date the binders wrote.
            final Date _tmpUpdatedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEquipmentUpdatedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEquipmentUpdatedOn);
            }
            _tmpUpdatedOn = __dateConverter.fromTimestamp(_tmp);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfEquipmentNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfEquipmentNotes);
            }
            final ModelEntity _tmpModel;
            // A ModelEntity is built only when at least one of its four columns is non-null.
            // Example: model_name set and the other three NULL gives a ModelEntity with only the
            // name. All four NULL gives a null model, which is how a null model written by the
            // adapters comes back.
            if (!(_cursor.isNull(_cursorIndexOfModelModelId) && _cursor.isNull(_cursorIndexOfModelModelName) && _cursor.isNull(_cursorIndexOfModelImageId) && _cursor.isNull(_cursorIndexOfModelUpdatedOn))) {
              final String _tmpModelId;
              if (_cursor.isNull(_cursorIndexOfModelModelId)) {
                _tmpModelId = null;
              } else {
                _tmpModelId = _cursor.getString(_cursorIndexOfModelModelId);
              }
              final String _tmpModelName;
              if (_cursor.isNull(_cursorIndexOfModelModelName)) {
                _tmpModelName = null;
              } else {
                _tmpModelName = _cursor.getString(_cursorIndexOfModelModelName);
              }
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfModelImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfModelImageId);
              }
              final Date _tmpUpdatedOn_1;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModelUpdatedOn)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfModelUpdatedOn);
              }
              _tmpUpdatedOn_1 = __dateConverter.fromTimestamp(_tmp_1);
              _tmpModel = new ModelEntity(_tmpModelId,_tmpModelName,_tmpImageId,_tmpUpdatedOn_1);
            } else {
              _tmpModel = null;
            }
            final LocationEntity _tmpLocation;
            // The same any-column-non-null rule is applied over all eight location columns. A row
            // that stores only an address line, for instance after countEquipments has run on it,
            // still yields a LocationEntity, with a null latLng and null dates.
            if (!(_cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfLocationLatLng) && _cursor.isNull(_cursorIndexOfLocationLocatedAt) && _cursor.isNull(_cursorIndexOfLocationSignalSource) && _cursor.isNull(_cursorIndexOfLocationAccuracy) && _cursor.isNull(_cursorIndexOfLocationAddressLine1) && _cursor.isNull(_cursorIndexOfLocationAddressLine2) && _cursor.isNull(_cursorIndexOfLocationUpdatedOn))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfLocationId);
              }
              final LatLng _tmpLatLng;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLocationLatLng)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfLocationLatLng);
              }
              // The converter decodes the stored text into a LatLng. It receives null when the
              // column is NULL.
              _tmpLatLng = __latLngConverter.toLatLng(_tmp_2);
              final Date _tmpLocatedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLocationLocatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLocationLocatedAt);
              }
              _tmpLocatedAt = __dateConverter.fromTimestamp(_tmp_3);
              final SignalSource _tmpSignalSource;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLocationSignalSource)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfLocationSignalSource);
              }
              // The text goes back to a SignalSource through the same converter instance that
              // wrote it.
              _tmpSignalSource = __signalSourceConverter.toSignalSource(_tmp_4);
              final Double _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
                _tmpAccuracy = null;
              } else {
                // getDouble reads the REAL value, boxed into a Double. The result is null only
                // when the column is NULL.
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
              }
              final String _tmpAddressLine1;
              if (_cursor.isNull(_cursorIndexOfLocationAddressLine1)) {
                _tmpAddressLine1 = null;
              } else {
                _tmpAddressLine1 = _cursor.getString(_cursorIndexOfLocationAddressLine1);
              }
              final String _tmpAddressLine2;
              if (_cursor.isNull(_cursorIndexOfLocationAddressLine2)) {
                _tmpAddressLine2 = null;
              } else {
                _tmpAddressLine2 = _cursor.getString(_cursorIndexOfLocationAddressLine2);
              }
              final Date _tmpUpdatedOn_2;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLocationUpdatedOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLocationUpdatedOn);
              }
              _tmpUpdatedOn_2 = __dateConverter.fromTimestamp(_tmp_5);
              _tmpLocation = new LocationEntity(_tmpId,_tmpLatLng,_tmpLocatedAt,_tmpSignalSource,_tmpAccuracy,_tmpAddressLine1,_tmpAddressLine2,_tmpUpdatedOn_2);
            } else {
              _tmpLocation = null;
            }
            final UnitEntity _tmpUnit;
            // The unit test also covers all five relay columns. A row with NULL unit fields but a
            // stored relay therefore still yields a UnitEntity with null id, serial, type, status
            // and date, holding that relay.
            if (!(_cursor.isNull(_cursorIndexOfUnitId) && _cursor.isNull(_cursorIndexOfUnitSerialNumber) && _cursor.isNull(_cursorIndexOfUnitType) && _cursor.isNull(_cursorIndexOfUnitStatus) && _cursor.isNull(_cursorIndexOfUnitUpdatedOn) && _cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfUnitId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfUnitId);
              }
              final String _tmpSerialNumber_1;
              if (_cursor.isNull(_cursorIndexOfUnitSerialNumber)) {
                _tmpSerialNumber_1 = null;
              } else {
                _tmpSerialNumber_1 = _cursor.getString(_cursorIndexOfUnitSerialNumber);
              }
              final UnitType _tmpType;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfUnitType)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfUnitType);
              }
              // Unit type text goes back through the converter it shares with the relay type.
              _tmpType = __unitTypeConverter.toUnitType(_tmp_6);
              final UnitStatus _tmpStatus;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfUnitStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfUnitStatus);
              }
              // The status text goes to toOptionalEnum, which returns the UnitStatus the entity
              // expects.
              _tmpStatus = __optionalEnumConverter.toOptionalEnum(_tmp_7);
              final Date _tmpUpdatedOn_3;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUnitUpdatedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfUnitUpdatedOn);
              }
              _tmpUpdatedOn_3 = __dateConverter.fromTimestamp(_tmp_8);
              final RelayEntity _tmpRelayUnit;
              // The relay is rebuilt by its own any-non-null rule over its five columns. Otherwise
              // the unit gets a null relay.
              if (!(_cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
                final String _tmpRelayId;
                if (_cursor.isNull(_cursorIndexOfUnitRelayId)) {
                  _tmpRelayId = null;
                } else {
                  _tmpRelayId = _cursor.getString(_cursorIndexOfUnitRelayId);
                }
                final String _tmpRelaySerialNumber;
                if (_cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber)) {
                  _tmpRelaySerialNumber = null;
                } else {
                  _tmpRelaySerialNumber = _cursor.getString(_cursorIndexOfUnitRelayRelaySerialNumber);
                }
                final UnitType _tmpType_1;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfUnitRelayType)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfUnitRelayType);
                }
                _tmpType_1 = __unitTypeConverter.toUnitType(_tmp_9);
                final UnitStatus _tmpStatus_1;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfUnitRelayStatus)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfUnitRelayStatus);
                }
                _tmpStatus_1 = __optionalEnumConverter.toOptionalEnum(_tmp_10);
                final Date _tmpUpdatedOn_4;
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getLong(_cursorIndexOfUnitRelayUpdatedOn);
                }
                _tmpUpdatedOn_4 = __dateConverter.fromTimestamp(_tmp_11);
                _tmpRelayUnit = new RelayEntity(_tmpRelayId,_tmpRelaySerialNumber,_tmpType_1,_tmpStatus_1,_tmpUpdatedOn_4);
              } else {
                _tmpRelayUnit = null;
              }
              // UnitEntity's constructor takes the relay before updatedOn, unlike the column order
              // 19–28. Argument order here follows the entity, not the table.
              _tmpUnit = new UnitEntity(_tmpId_1,_tmpSerialNumber_1,_tmpType,_tmpStatus,_tmpRelayUnit,_tmpUpdatedOn_3);
            } else {
              _tmpUnit = null;
            }
            final OrganizationEntity _tmpOrganization;
            // Organization: three text columns, rebuilt when any of them is non-null.
            if (!(_cursor.isNull(_cursorIndexOfOrganizationOrganizationId) && _cursor.isNull(_cursorIndexOfOrganizationOrganizationName) && _cursor.isNull(_cursorIndexOfOrganizationImageId))) {
              final String _tmpOrganizationId;
              if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationOrganizationId);
              }
              final String _tmpOrganizationName;
              if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationName)) {
                _tmpOrganizationName = null;
              } else {
                _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationOrganizationName);
              }
              final String _tmpImageId_1;
              if (_cursor.isNull(_cursorIndexOfOrganizationImageId)) {
                _tmpImageId_1 = null;
              } else {
                _tmpImageId_1 = _cursor.getString(_cursorIndexOfOrganizationImageId);
              }
              _tmpOrganization = new OrganizationEntity(_tmpOrganizationId,_tmpOrganizationName,_tmpImageId_1);
            } else {
              _tmpOrganization = null;
            }
            final OperatingHoursEntity _tmpOperatingHours;
            // Operating hours are built when hours or unitDriven is non-null. Example: hours
            // stored as 120 with unitDriven NULL gives an entity with hours 120 and a null
            // unitDriven.
            if (!(_cursor.isNull(_cursorIndexOfOperatingHoursHours) && _cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven))) {
              final Integer _tmpHours;
              if (_cursor.isNull(_cursorIndexOfOperatingHoursHours)) {
                _tmpHours = null;
              } else {
                _tmpHours = _cursor.getInt(_cursorIndexOfOperatingHoursHours);
              }
              final Boolean _tmpUnitDriven;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfOperatingHoursUnitDriven);
              }
              // Integer back to Boolean: 0 is false and any other value is true, so a stored 1 and
              // a stored 2 both read as true. NULL stays null.
              if (_tmp_12 == null) {
                _tmpUnitDriven = null;
              } else {
                _tmpUnitDriven = _tmp_12 != 0;
              }
              _tmpOperatingHours = new OperatingHoursEntity(_tmpHours,_tmpUnitDriven);
            } else {
              _tmpOperatingHours = null;
            }
            final InputEntity _tmpYellowInput;
            // Each input is rebuilt when any of its eight columns is non-null. An input whose
            // fields are all null cannot be told apart from no input and comes back as null.
            if (!(_cursor.isNull(_cursorIndexOfYellowInputType) && _cursor.isNull(_cursorIndexOfYellowInputName) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfYellowInputType)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfYellowInputType);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfYellowInputName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfYellowInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds;
              if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds = null;
              } else {
                // The accumulated seconds are read with getLong into a Long. The five hour fields
                // below are Integers read with getInt, matching their entity types.
                _tmpAccumulatedUsageTimeSeconds = _cursor.getLong(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours)) {
                _tmpServiceIntervalHours = null;
              } else {
                _tmpServiceIntervalHours = _cursor.getInt(_cursorIndexOfYellowInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours = null;
              } else {
                _tmpInitialUsageTimeHours = _cursor.getInt(_cursorIndexOfYellowInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours = null;
              } else {
                _tmpServiceAlertLimitHours = _cursor.getInt(_cursorIndexOfYellowInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours);
              }
              // Constructor arguments follow the block's column order: type, name, seconds, then
              // the five hour values.
              _tmpYellowInput = new InputEntity(_tmpType_2,_tmpName,_tmpAccumulatedUsageTimeSeconds,_tmpAccumulatedUsageTimeLastServiceHours,_tmpServiceIntervalHours,_tmpInitialUsageTimeHours,_tmpServiceAlertLimitHours,_tmpUsageTimeSinceLastServiceHours);
            } else {
              _tmpYellowInput = null;
            }
            final InputEntity _tmpBlueInput;
            // Blue input: same rule and mapping as yellow, over its own eight columns.
            if (!(_cursor.isNull(_cursorIndexOfBlueInputType) && _cursor.isNull(_cursorIndexOfBlueInputName) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_3;
              if (_cursor.isNull(_cursorIndexOfBlueInputType)) {
                _tmpType_3 = null;
              } else {
                _tmpType_3 = _cursor.getString(_cursorIndexOfBlueInputType);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfBlueInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds_1 = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds_1 = _cursor.getLong(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours_1 = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours)) {
                _tmpServiceIntervalHours_1 = null;
              } else {
                _tmpServiceIntervalHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours_1 = null;
              } else {
                _tmpInitialUsageTimeHours_1 = _cursor.getInt(_cursorIndexOfBlueInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours_1 = null;
              } else {
                _tmpServiceAlertLimitHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours_1 = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours);
              }
              _tmpBlueInput = new InputEntity(_tmpType_3,_tmpName_1,_tmpAccumulatedUsageTimeSeconds_1,_tmpAccumulatedUsageTimeLastServiceHours_1,_tmpServiceIntervalHours_1,_tmpInitialUsageTimeHours_1,_tmpServiceAlertLimitHours_1,_tmpUsageTimeSinceLastServiceHours_1);
            } else {
              _tmpBlueInput = null;
            }
            final InputEntity _tmpWhiteInput;
            // White input, the third and last of the identical input blocks.
            if (!(_cursor.isNull(_cursorIndexOfWhiteInputType) && _cursor.isNull(_cursorIndexOfWhiteInputName) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_4;
              if (_cursor.isNull(_cursorIndexOfWhiteInputType)) {
                _tmpType_4 = null;
              } else {
                _tmpType_4 = _cursor.getString(_cursorIndexOfWhiteInputType);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfWhiteInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds_2 = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds_2 = _cursor.getLong(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours_2 = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours)) {
                _tmpServiceIntervalHours_2 = null;
              } else {
                _tmpServiceIntervalHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours_2 = null;
              } else {
                _tmpInitialUsageTimeHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours_2 = null;
              } else {
                _tmpServiceAlertLimitHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours_2 = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours);
              }
              _tmpWhiteInput = new InputEntity(_tmpType_4,_tmpName_2,_tmpAccumulatedUsageTimeSeconds_2,_tmpAccumulatedUsageTimeLastServiceHours_2,_tmpServiceIntervalHours_2,_tmpInitialUsageTimeHours_2,_tmpServiceAlertLimitHours_2,_tmpUsageTimeSinceLastServiceHours_2);
            } else {
              _tmpWhiteInput = null;
            }
            // The EquipmentEntity constructor order is id, pin, serialNumber, model, alias,
            // location, unit, updatedOn, organization, operatingHours, notes, then the three
            // inputs. That order differs from the column order, so arguments must be matched
            // against the entity, not the SELECT list.
            _item = new EquipmentEntity(_tmpEquipmentId,_tmpPin,_tmpSerialNumber,_tmpModel,_tmpAlias,_tmpLocation,_tmpUnit,_tmpUpdatedOn,_tmpOrganization,_tmpOperatingHours,_tmpNotes,_tmpYellowInput,_tmpBlueInput,_tmpWhiteInput);
            _result.add(_item);
          }
          // The whole list goes out as one emission. After each table change subscribers receive a
          // complete new list, not a set of changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query lives as long as the callable, since every emission reuses it. Releasing
      // it when the callable is collected returns it to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of the rows whose unit_type is 'Mini'. It runs once per subscription and, unlike
   * observeAllEquipments, does not emit again after later changes.
   */
  @Override
  public Single<List<EquipmentEntity>> getAllEquipments() {
    // IS treats NULL as a comparable value: NULL IS 'Mini' is false rather than NULL. Rows with no
    // unit type are therefore left out here and appear in observeEquipments instead.
    final String _sql = "SELECT `model_id`, `model_name`, `model_imageId`, `model_updatedOn`, `location_id`, `location_latLng`, `location_locatedAt`, `location_signalSource`, `location_accuracy`, `location_addressLine1`, `location_addressLine2`, `location_updatedOn`, `unit_id`, `unit_serialNumber`, `unit_type`, `unit_status`, `unit_updatedOn`, `unit_relay_id`, `unit_relay_serialNumber`, `unit_relay_type`, `unit_relay_status`, `unit_relay_updatedOn`, `organization_id`, `organization_name`, `organization_imageId`, `operatinghours_hours`, `operatinghours_unitDriven`, `yellowInput_type`, `yellowInput_name`, `yellowInput_accumulatedUsageTimeSeconds`, `yellowInput_accumulatedUsageTimeLastServiceHours`, `yellowInput_serviceIntervalHours`, `yellowInput_initialUsageTimeHours`, `yellowInput_serviceAlertLimitHours`, `yellowInput_usageTimeSinceLastServiceHours`, `blueInput_type`, `blueInput_name`, `blueInput_accumulatedUsageTimeSeconds`, `blueInput_accumulatedUsageTimeLastServiceHours`, `blueInput_serviceIntervalHours`, `blueInput_initialUsageTimeHours`, `blueInput_serviceAlertLimitHours`, `blueInput_usageTimeSinceLastServiceHours`, `whiteInput_type`, `whiteInput_name`, `whiteInput_accumulatedUsageTimeSeconds`, `whiteInput_accumulatedUsageTimeLastServiceHours`, `whiteInput_serviceIntervalHours`, `whiteInput_initialUsageTimeHours`, `whiteInput_serviceAlertLimitHours`, `whiteInput_usageTimeSinceLastServiceHours`, `equipments`.`id` AS `id`, `equipments`.`pin` AS `pin`, `equipments`.`serialNumber` AS `serialNumber`, `equipments`.`alias` AS `alias`, `equipments`.`updatedOn` AS `updatedOn`, `equipments`.`notes` AS `notes` FROM equipments WHERE unit_type IS 'Mini'";
    // No arguments. The same pooled query is run again by each subscription and released in
    // finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable when subscribed and emits its list once. The list may be
    // empty but is never null.
    return RxRoom.createSingle(new Callable<List<EquipmentEntity>>() {
      @Override
      public List<EquipmentEntity> call() throws Exception {
        // The cursor is read on whatever thread subscribes. This path, unlike the blocking
        // lookups, makes no assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfModelModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfModelImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_imageId");
          final int _cursorIndexOfModelUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "model_updatedOn");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "location_latLng");
          final int _cursorIndexOfLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "location_locatedAt");
          final int _cursorIndexOfLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "location_signalSource");
          final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "location_accuracy");
          final int _cursorIndexOfLocationAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine1");
          final int _cursorIndexOfLocationAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine2");
          final int _cursorIndexOfLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "location_updatedOn");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfUnitSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_serialNumber");
          final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
          final int _cursorIndexOfUnitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_status");
          final int _cursorIndexOfUnitUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_updatedOn");
          final int _cursorIndexOfUnitRelayId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_id");
          final int _cursorIndexOfUnitRelayRelaySerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_serialNumber");
          final int _cursorIndexOfUnitRelayType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_type");
          final int _cursorIndexOfUnitRelayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_status");
          final int _cursorIndexOfUnitRelayUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_updatedOn");
          final int _cursorIndexOfOrganizationOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfOrganizationOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
          final int _cursorIndexOfOrganizationImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_imageId");
          final int _cursorIndexOfOperatingHoursHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_hours");
          final int _cursorIndexOfOperatingHoursUnitDriven = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_unitDriven");
          final int _cursorIndexOfYellowInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_type");
          final int _cursorIndexOfYellowInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_name");
          final int _cursorIndexOfYellowInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfYellowInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceIntervalHours");
          final int _cursorIndexOfYellowInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_initialUsageTimeHours");
          final int _cursorIndexOfYellowInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceAlertLimitHours");
          final int _cursorIndexOfYellowInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfBlueInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_type");
          final int _cursorIndexOfBlueInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_name");
          final int _cursorIndexOfBlueInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfBlueInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceIntervalHours");
          final int _cursorIndexOfBlueInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_initialUsageTimeHours");
          final int _cursorIndexOfBlueInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceAlertLimitHours");
          final int _cursorIndexOfBlueInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfWhiteInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_type");
          final int _cursorIndexOfWhiteInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_name");
          final int _cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfWhiteInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceIntervalHours");
          final int _cursorIndexOfWhiteInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_initialUsageTimeHours");
          final int _cursorIndexOfWhiteInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceAlertLimitHours");
          final int _cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEquipmentPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfEquipmentSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfEquipmentAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfEquipmentUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfEquipmentNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Same presized list as in the Flowable query. With no 'Mini' row, the Single emits an
          // empty list.
          final List<EquipmentEntity> _result = new ArrayList<EquipmentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EquipmentEntity _item;
            final String _tmpEquipmentId;
            if (_cursor.isNull(_cursorIndexOfEquipmentId)) {
              _tmpEquipmentId = null;
            } else {
              _tmpEquipmentId = _cursor.getString(_cursorIndexOfEquipmentId);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfEquipmentPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfEquipmentPin);
            }
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfEquipmentSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfEquipmentSerialNumber);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfEquipmentAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfEquipmentAlias);
            }
            final Date _tmpUpdatedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEquipmentUpdatedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEquipmentUpdatedOn);
            }
            _tmpUpdatedOn = __dateConverter.fromTimestamp(_tmp);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfEquipmentNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfEquipmentNotes);
            }
            final ModelEntity _tmpModel;
            // Model rebuilding follows the same any-non-null rule as in observeAllEquipments.
            if (!(_cursor.isNull(_cursorIndexOfModelModelId) && _cursor.isNull(_cursorIndexOfModelModelName) && _cursor.isNull(_cursorIndexOfModelImageId) && _cursor.isNull(_cursorIndexOfModelUpdatedOn))) {
              final String _tmpModelId;
              if (_cursor.isNull(_cursorIndexOfModelModelId)) {
                _tmpModelId = null;
              } else {
                _tmpModelId = _cursor.getString(_cursorIndexOfModelModelId);
              }
              final String _tmpModelName;
              if (_cursor.isNull(_cursorIndexOfModelModelName)) {
                _tmpModelName = null;
              } else {
                _tmpModelName = _cursor.getString(_cursorIndexOfModelModelName);
              }
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfModelImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfModelImageId);
              }
              final Date _tmpUpdatedOn_1;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModelUpdatedOn)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfModelUpdatedOn);
              }
              _tmpUpdatedOn_1 = __dateConverter.fromTimestamp(_tmp_1);
              _tmpModel = new ModelEntity(_tmpModelId,_tmpModelName,_tmpImageId,_tmpUpdatedOn_1);
            } else {
              _tmpModel = null;
            }
            final LocationEntity _tmpLocation;
            // Location rebuilding is the same as in the other list queries.
            if (!(_cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfLocationLatLng) && _cursor.isNull(_cursorIndexOfLocationLocatedAt) && _cursor.isNull(_cursorIndexOfLocationSignalSource) && _cursor.isNull(_cursorIndexOfLocationAccuracy) && _cursor.isNull(_cursorIndexOfLocationAddressLine1) && _cursor.isNull(_cursorIndexOfLocationAddressLine2) && _cursor.isNull(_cursorIndexOfLocationUpdatedOn))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfLocationId);
              }
              final LatLng _tmpLatLng;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLocationLatLng)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfLocationLatLng);
              }
              _tmpLatLng = __latLngConverter.toLatLng(_tmp_2);
              final Date _tmpLocatedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLocationLocatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLocationLocatedAt);
              }
              _tmpLocatedAt = __dateConverter.fromTimestamp(_tmp_3);
              final SignalSource _tmpSignalSource;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLocationSignalSource)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfLocationSignalSource);
              }
              _tmpSignalSource = __signalSourceConverter.toSignalSource(_tmp_4);
              final Double _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
                _tmpAccuracy = null;
              } else {
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
              }
              final String _tmpAddressLine1;
              if (_cursor.isNull(_cursorIndexOfLocationAddressLine1)) {
                _tmpAddressLine1 = null;
              } else {
                _tmpAddressLine1 = _cursor.getString(_cursorIndexOfLocationAddressLine1);
              }
              final String _tmpAddressLine2;
              if (_cursor.isNull(_cursorIndexOfLocationAddressLine2)) {
                _tmpAddressLine2 = null;
              } else {
                _tmpAddressLine2 = _cursor.getString(_cursorIndexOfLocationAddressLine2);
              }
              final Date _tmpUpdatedOn_2;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLocationUpdatedOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLocationUpdatedOn);
              }
              _tmpUpdatedOn_2 = __dateConverter.fromTimestamp(_tmp_5);
              _tmpLocation = new LocationEntity(_tmpId,_tmpLatLng,_tmpLocatedAt,_tmpSignalSource,_tmpAccuracy,_tmpAddressLine1,_tmpAddressLine2,_tmpUpdatedOn_2);
            } else {
              _tmpLocation = null;
            }
            final UnitEntity _tmpUnit;
            // Every row here has unit_type equal to 'Mini', which is non-null. The unit check
            // therefore always passes, and each item from this query carries a non-null
            // UnitEntity.
            if (!(_cursor.isNull(_cursorIndexOfUnitId) && _cursor.isNull(_cursorIndexOfUnitSerialNumber) && _cursor.isNull(_cursorIndexOfUnitType) && _cursor.isNull(_cursorIndexOfUnitStatus) && _cursor.isNull(_cursorIndexOfUnitUpdatedOn) && _cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfUnitId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfUnitId);
              }
              final String _tmpSerialNumber_1;
              if (_cursor.isNull(_cursorIndexOfUnitSerialNumber)) {
                _tmpSerialNumber_1 = null;
              } else {
                _tmpSerialNumber_1 = _cursor.getString(_cursorIndexOfUnitSerialNumber);
              }
              final UnitType _tmpType;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfUnitType)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfUnitType);
              }
              // For every row of this query the converter receives the text 'Mini' for the unit
              // type.
              _tmpType = __unitTypeConverter.toUnitType(_tmp_6);
              final UnitStatus _tmpStatus;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfUnitStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfUnitStatus);
              }
              _tmpStatus = __optionalEnumConverter.toOptionalEnum(_tmp_7);
              final Date _tmpUpdatedOn_3;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUnitUpdatedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfUnitUpdatedOn);
              }
              _tmpUpdatedOn_3 = __dateConverter.fromTimestamp(_tmp_8);
              final RelayEntity _tmpRelayUnit;
              // Even for these rows the relay can be null. Its own five columns decide,
              // independently of the unit.
              if (!(_cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
                final String _tmpRelayId;
                if (_cursor.isNull(_cursorIndexOfUnitRelayId)) {
                  _tmpRelayId = null;
                } else {
                  _tmpRelayId = _cursor.getString(_cursorIndexOfUnitRelayId);
                }
                final String _tmpRelaySerialNumber;
                if (_cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber)) {
                  _tmpRelaySerialNumber = null;
                } else {
                  _tmpRelaySerialNumber = _cursor.getString(_cursorIndexOfUnitRelayRelaySerialNumber);
                }
                final UnitType _tmpType_1;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfUnitRelayType)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfUnitRelayType);
                }
                _tmpType_1 = __unitTypeConverter.toUnitType(_tmp_9);
                final UnitStatus _tmpStatus_1;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfUnitRelayStatus)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfUnitRelayStatus);
                }
                _tmpStatus_1 = __optionalEnumConverter.toOptionalEnum(_tmp_10);
                final Date _tmpUpdatedOn_4;
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getLong(_cursorIndexOfUnitRelayUpdatedOn);
                }
                _tmpUpdatedOn_4 = __dateConverter.fromTimestamp(_tmp_11);
                _tmpRelayUnit = new RelayEntity(_tmpRelayId,_tmpRelaySerialNumber,_tmpType_1,_tmpStatus_1,_tmpUpdatedOn_4);
              } else {
                _tmpRelayUnit = null;
              }
              _tmpUnit = new UnitEntity(_tmpId_1,_tmpSerialNumber_1,_tmpType,_tmpStatus,_tmpRelayUnit,_tmpUpdatedOn_3);
            } else {
              _tmpUnit = null;
            }
            final OrganizationEntity _tmpOrganization;
            // Organization follows the same three-column rule as in the other readers.
            if (!(_cursor.isNull(_cursorIndexOfOrganizationOrganizationId) && _cursor.isNull(_cursorIndexOfOrganizationOrganizationName) && _cursor.isNull(_cursorIndexOfOrganizationImageId))) {
              final String _tmpOrganizationId;
              if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationOrganizationId);
              }
              final String _tmpOrganizationName;
              if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationName)) {
                _tmpOrganizationName = null;
              } else {
                _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationOrganizationName);
              }
              final String _tmpImageId_1;
              if (_cursor.isNull(_cursorIndexOfOrganizationImageId)) {
                _tmpImageId_1 = null;
              } else {
                _tmpImageId_1 = _cursor.getString(_cursorIndexOfOrganizationImageId);
              }
              _tmpOrganization = new OrganizationEntity(_tmpOrganizationId,_tmpOrganizationName,_tmpImageId_1);
            } else {
              _tmpOrganization = null;
            }
            final OperatingHoursEntity _tmpOperatingHours;
            // Operating hours and the unitDriven 1/0/NULL mapping are read exactly as in
            // observeAllEquipments.
            if (!(_cursor.isNull(_cursorIndexOfOperatingHoursHours) && _cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven))) {
              final Integer _tmpHours;
              if (_cursor.isNull(_cursorIndexOfOperatingHoursHours)) {
                _tmpHours = null;
              } else {
                _tmpHours = _cursor.getInt(_cursorIndexOfOperatingHoursHours);
              }
              final Boolean _tmpUnitDriven;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfOperatingHoursUnitDriven);
              }
              if (_tmp_12 == null) {
                _tmpUnitDriven = null;
              } else {
                _tmpUnitDriven = _tmp_12 != 0;
              }
              _tmpOperatingHours = new OperatingHoursEntity(_tmpHours,_tmpUnitDriven);
            } else {
              _tmpOperatingHours = null;
            }
            final InputEntity _tmpYellowInput;
            // The three input blocks below repeat the observeAllEquipments mapping unchanged.
            if (!(_cursor.isNull(_cursorIndexOfYellowInputType) && _cursor.isNull(_cursorIndexOfYellowInputName) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfYellowInputType)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfYellowInputType);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfYellowInputName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfYellowInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds;
              if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds = _cursor.getLong(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours)) {
                _tmpServiceIntervalHours = null;
              } else {
                _tmpServiceIntervalHours = _cursor.getInt(_cursorIndexOfYellowInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours = null;
              } else {
                _tmpInitialUsageTimeHours = _cursor.getInt(_cursorIndexOfYellowInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours = null;
              } else {
                _tmpServiceAlertLimitHours = _cursor.getInt(_cursorIndexOfYellowInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours);
              }
              _tmpYellowInput = new InputEntity(_tmpType_2,_tmpName,_tmpAccumulatedUsageTimeSeconds,_tmpAccumulatedUsageTimeLastServiceHours,_tmpServiceIntervalHours,_tmpInitialUsageTimeHours,_tmpServiceAlertLimitHours,_tmpUsageTimeSinceLastServiceHours);
            } else {
              _tmpYellowInput = null;
            }
            final InputEntity _tmpBlueInput;
            if (!(_cursor.isNull(_cursorIndexOfBlueInputType) && _cursor.isNull(_cursorIndexOfBlueInputName) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_3;
              if (_cursor.isNull(_cursorIndexOfBlueInputType)) {
                _tmpType_3 = null;
              } else {
                _tmpType_3 = _cursor.getString(_cursorIndexOfBlueInputType);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfBlueInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds_1 = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds_1 = _cursor.getLong(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours_1 = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours)) {
                _tmpServiceIntervalHours_1 = null;
              } else {
                _tmpServiceIntervalHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours_1 = null;
              } else {
                _tmpInitialUsageTimeHours_1 = _cursor.getInt(_cursorIndexOfBlueInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours_1 = null;
              } else {
                _tmpServiceAlertLimitHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours_1 = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours);
              }
              _tmpBlueInput = new InputEntity(_tmpType_3,_tmpName_1,_tmpAccumulatedUsageTimeSeconds_1,_tmpAccumulatedUsageTimeLastServiceHours_1,_tmpServiceIntervalHours_1,_tmpInitialUsageTimeHours_1,_tmpServiceAlertLimitHours_1,_tmpUsageTimeSinceLastServiceHours_1);
            } else {
              _tmpBlueInput = null;
            }
            final InputEntity _tmpWhiteInput;
            if (!(_cursor.isNull(_cursorIndexOfWhiteInputType) && _cursor.isNull(_cursorIndexOfWhiteInputName) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_4;
              if (_cursor.isNull(_cursorIndexOfWhiteInputType)) {
                _tmpType_4 = null;
              } else {
                _tmpType_4 = _cursor.getString(_cursorIndexOfWhiteInputType);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfWhiteInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds_2 = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds_2 = _cursor.getLong(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours_2 = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours)) {
                _tmpServiceIntervalHours_2 = null;
              } else {
                _tmpServiceIntervalHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours_2 = null;
              } else {
                _tmpInitialUsageTimeHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours_2 = null;
              } else {
                _tmpServiceAlertLimitHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours_2 = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours);
              }
              _tmpWhiteInput = new InputEntity(_tmpType_4,_tmpName_2,_tmpAccumulatedUsageTimeSeconds_2,_tmpAccumulatedUsageTimeLastServiceHours_2,_tmpServiceIntervalHours_2,_tmpInitialUsageTimeHours_2,_tmpServiceAlertLimitHours_2,_tmpUsageTimeSinceLastServiceHours_2);
            } else {
              _tmpWhiteInput = null;
            }
            // Built in the same constructor order as the other readers. Each filtered row becomes
            // one list element.
            _item = new EquipmentEntity(_tmpEquipmentId,_tmpPin,_tmpSerialNumber,_tmpModel,_tmpAlias,_tmpLocation,_tmpUnit,_tmpUpdatedOn,_tmpOrganization,_tmpOperatingHours,_tmpNotes,_tmpYellowInput,_tmpBlueInput,_tmpWhiteInput);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this Single's callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Despite its name, this returns a Single rather than a re-emitting stream. It lists, once per
   * subscription, every row whose unit_type is not 'Mini', including rows with a NULL unit_type.
   */
  @Override
  public Single<List<EquipmentEntity>> observeEquipments() {
    // NOT binds more loosely than IS, so this reads NOT (unit_type IS 'Mini'). Example: unit_type
    // NULL gives NULL IS 'Mini' false, and NOT makes it true, so the row is included. Together
    // with getAllEquipments, every row falls into exactly one of the two lists.
    final String _sql = "SELECT `model_id`, `model_name`, `model_imageId`, `model_updatedOn`, `location_id`, `location_latLng`, `location_locatedAt`, `location_signalSource`, `location_accuracy`, `location_addressLine1`, `location_addressLine2`, `location_updatedOn`, `unit_id`, `unit_serialNumber`, `unit_type`, `unit_status`, `unit_updatedOn`, `unit_relay_id`, `unit_relay_serialNumber`, `unit_relay_type`, `unit_relay_status`, `unit_relay_updatedOn`, `organization_id`, `organization_name`, `organization_imageId`, `operatinghours_hours`, `operatinghours_unitDriven`, `yellowInput_type`, `yellowInput_name`, `yellowInput_accumulatedUsageTimeSeconds`, `yellowInput_accumulatedUsageTimeLastServiceHours`, `yellowInput_serviceIntervalHours`, `yellowInput_initialUsageTimeHours`, `yellowInput_serviceAlertLimitHours`, `yellowInput_usageTimeSinceLastServiceHours`, `blueInput_type`, `blueInput_name`, `blueInput_accumulatedUsageTimeSeconds`, `blueInput_accumulatedUsageTimeLastServiceHours`, `blueInput_serviceIntervalHours`, `blueInput_initialUsageTimeHours`, `blueInput_serviceAlertLimitHours`, `blueInput_usageTimeSinceLastServiceHours`, `whiteInput_type`, `whiteInput_name`, `whiteInput_accumulatedUsageTimeSeconds`, `whiteInput_accumulatedUsageTimeLastServiceHours`, `whiteInput_serviceIntervalHours`, `whiteInput_initialUsageTimeHours`, `whiteInput_serviceAlertLimitHours`, `whiteInput_usageTimeSinceLastServiceHours`, `equipments`.`id` AS `id`, `equipments`.`pin` AS `pin`, `equipments`.`serialNumber` AS `serialNumber`, `equipments`.`alias` AS `alias`, `equipments`.`updatedOn` AS `updatedOn`, `equipments`.`notes` AS `notes` FROM equipments WHERE NOT unit_type IS 'Mini'";
    // Zero arguments, with the query kept until finalize() so repeated subscriptions can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription opens its own cursor and maps the current rows. A later change does not
    // push a new list.
    return RxRoom.createSingle(new Callable<List<EquipmentEntity>>() {
      @Override
      public List<EquipmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
          final int _cursorIndexOfModelModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfModelImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_imageId");
          final int _cursorIndexOfModelUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "model_updatedOn");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "location_latLng");
          final int _cursorIndexOfLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "location_locatedAt");
          final int _cursorIndexOfLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "location_signalSource");
          final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "location_accuracy");
          final int _cursorIndexOfLocationAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine1");
          final int _cursorIndexOfLocationAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine2");
          final int _cursorIndexOfLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "location_updatedOn");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfUnitSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_serialNumber");
          final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
          final int _cursorIndexOfUnitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_status");
          final int _cursorIndexOfUnitUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_updatedOn");
          final int _cursorIndexOfUnitRelayId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_id");
          final int _cursorIndexOfUnitRelayRelaySerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_serialNumber");
          final int _cursorIndexOfUnitRelayType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_type");
          final int _cursorIndexOfUnitRelayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_status");
          final int _cursorIndexOfUnitRelayUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_updatedOn");
          final int _cursorIndexOfOrganizationOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfOrganizationOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
          final int _cursorIndexOfOrganizationImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_imageId");
          final int _cursorIndexOfOperatingHoursHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_hours");
          final int _cursorIndexOfOperatingHoursUnitDriven = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_unitDriven");
          final int _cursorIndexOfYellowInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_type");
          final int _cursorIndexOfYellowInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_name");
          final int _cursorIndexOfYellowInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfYellowInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceIntervalHours");
          final int _cursorIndexOfYellowInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_initialUsageTimeHours");
          final int _cursorIndexOfYellowInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceAlertLimitHours");
          final int _cursorIndexOfYellowInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfBlueInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_type");
          final int _cursorIndexOfBlueInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_name");
          final int _cursorIndexOfBlueInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfBlueInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceIntervalHours");
          final int _cursorIndexOfBlueInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_initialUsageTimeHours");
          final int _cursorIndexOfBlueInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceAlertLimitHours");
          final int _cursorIndexOfBlueInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfWhiteInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_type");
          final int _cursorIndexOfWhiteInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_name");
          final int _cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeSeconds");
          final int _cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeLastServiceHours");
          final int _cursorIndexOfWhiteInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceIntervalHours");
          final int _cursorIndexOfWhiteInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_initialUsageTimeHours");
          final int _cursorIndexOfWhiteInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceAlertLimitHours");
          final int _cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_usageTimeSinceLastServiceHours");
          final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEquipmentPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfEquipmentSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfEquipmentAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfEquipmentUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfEquipmentNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // An empty result gives an empty list. Rows without any unit columns are included here.
          final List<EquipmentEntity> _result = new ArrayList<EquipmentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EquipmentEntity _item;
            final String _tmpEquipmentId;
            if (_cursor.isNull(_cursorIndexOfEquipmentId)) {
              _tmpEquipmentId = null;
            } else {
              _tmpEquipmentId = _cursor.getString(_cursorIndexOfEquipmentId);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfEquipmentPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfEquipmentPin);
            }
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfEquipmentSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfEquipmentSerialNumber);
            }
            final String _tmpAlias;
            if (_cursor.isNull(_cursorIndexOfEquipmentAlias)) {
              _tmpAlias = null;
            } else {
              _tmpAlias = _cursor.getString(_cursorIndexOfEquipmentAlias);
            }
            final Date _tmpUpdatedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEquipmentUpdatedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEquipmentUpdatedOn);
            }
            _tmpUpdatedOn = __dateConverter.fromTimestamp(_tmp);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfEquipmentNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfEquipmentNotes);
            }
            final ModelEntity _tmpModel;
            if (!(_cursor.isNull(_cursorIndexOfModelModelId) && _cursor.isNull(_cursorIndexOfModelModelName) && _cursor.isNull(_cursorIndexOfModelImageId) && _cursor.isNull(_cursorIndexOfModelUpdatedOn))) {
              final String _tmpModelId;
              if (_cursor.isNull(_cursorIndexOfModelModelId)) {
                _tmpModelId = null;
              } else {
                _tmpModelId = _cursor.getString(_cursorIndexOfModelModelId);
              }
              final String _tmpModelName;
              if (_cursor.isNull(_cursorIndexOfModelModelName)) {
                _tmpModelName = null;
              } else {
                _tmpModelName = _cursor.getString(_cursorIndexOfModelModelName);
              }
              final String _tmpImageId;
              if (_cursor.isNull(_cursorIndexOfModelImageId)) {
                _tmpImageId = null;
              } else {
                _tmpImageId = _cursor.getString(_cursorIndexOfModelImageId);
              }
              final Date _tmpUpdatedOn_1;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModelUpdatedOn)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfModelUpdatedOn);
              }
              _tmpUpdatedOn_1 = __dateConverter.fromTimestamp(_tmp_1);
              _tmpModel = new ModelEntity(_tmpModelId,_tmpModelName,_tmpImageId,_tmpUpdatedOn_1);
            } else {
              _tmpModel = null;
            }
            final LocationEntity _tmpLocation;
            if (!(_cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfLocationLatLng) && _cursor.isNull(_cursorIndexOfLocationLocatedAt) && _cursor.isNull(_cursorIndexOfLocationSignalSource) && _cursor.isNull(_cursorIndexOfLocationAccuracy) && _cursor.isNull(_cursorIndexOfLocationAddressLine1) && _cursor.isNull(_cursorIndexOfLocationAddressLine2) && _cursor.isNull(_cursorIndexOfLocationUpdatedOn))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfLocationId);
              }
              final LatLng _tmpLatLng;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLocationLatLng)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfLocationLatLng);
              }
              _tmpLatLng = __latLngConverter.toLatLng(_tmp_2);
              final Date _tmpLocatedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLocationLocatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLocationLocatedAt);
              }
              _tmpLocatedAt = __dateConverter.fromTimestamp(_tmp_3);
              final SignalSource _tmpSignalSource;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLocationSignalSource)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfLocationSignalSource);
              }
              _tmpSignalSource = __signalSourceConverter.toSignalSource(_tmp_4);
              final Double _tmpAccuracy;
              if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
                _tmpAccuracy = null;
              } else {
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
              }
              final String _tmpAddressLine1;
              if (_cursor.isNull(_cursorIndexOfLocationAddressLine1)) {
                _tmpAddressLine1 = null;
              } else {
                _tmpAddressLine1 = _cursor.getString(_cursorIndexOfLocationAddressLine1);
              }
              final String _tmpAddressLine2;
              if (_cursor.isNull(_cursorIndexOfLocationAddressLine2)) {
                _tmpAddressLine2 = null;
              } else {
                _tmpAddressLine2 = _cursor.getString(_cursorIndexOfLocationAddressLine2);
              }
              final Date _tmpUpdatedOn_2;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLocationUpdatedOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLocationUpdatedOn);
              }
              _tmpUpdatedOn_2 = __dateConverter.fromTimestamp(_tmp_5);
              _tmpLocation = new LocationEntity(_tmpId,_tmpLatLng,_tmpLocatedAt,_tmpSignalSource,_tmpAccuracy,_tmpAddressLine1,_tmpAddressLine2,_tmpUpdatedOn_2);
            } else {
              _tmpLocation = null;
            }
            final UnitEntity _tmpUnit;
            // Rows here may have a unit with any type other than 'Mini', or no unit columns at
            // all, in which case the unit is null.
            if (!(_cursor.isNull(_cursorIndexOfUnitId) && _cursor.isNull(_cursorIndexOfUnitSerialNumber) && _cursor.isNull(_cursorIndexOfUnitType) && _cursor.isNull(_cursorIndexOfUnitStatus) && _cursor.isNull(_cursorIndexOfUnitUpdatedOn) && _cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfUnitId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfUnitId);
              }
              final String _tmpSerialNumber_1;
              if (_cursor.isNull(_cursorIndexOfUnitSerialNumber)) {
                _tmpSerialNumber_1 = null;
              } else {
                _tmpSerialNumber_1 = _cursor.getString(_cursorIndexOfUnitSerialNumber);
              }
              final UnitType _tmpType;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfUnitType)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfUnitType);
              }
              _tmpType = __unitTypeConverter.toUnitType(_tmp_6);
              final UnitStatus _tmpStatus;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfUnitStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfUnitStatus);
              }
              _tmpStatus = __optionalEnumConverter.toOptionalEnum(_tmp_7);
              final Date _tmpUpdatedOn_3;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUnitUpdatedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfUnitUpdatedOn);
              }
              _tmpUpdatedOn_3 = __dateConverter.fromTimestamp(_tmp_8);
              final RelayEntity _tmpRelayUnit;
              // The relay is rebuilt by the same five-column rule as in the other readers.
              if (!(_cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
                final String _tmpRelayId;
                if (_cursor.isNull(_cursorIndexOfUnitRelayId)) {
                  _tmpRelayId = null;
                } else {
                  _tmpRelayId = _cursor.getString(_cursorIndexOfUnitRelayId);
                }
                final String _tmpRelaySerialNumber;
                if (_cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber)) {
                  _tmpRelaySerialNumber = null;
                } else {
                  _tmpRelaySerialNumber = _cursor.getString(_cursorIndexOfUnitRelayRelaySerialNumber);
                }
                final UnitType _tmpType_1;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfUnitRelayType)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfUnitRelayType);
                }
                _tmpType_1 = __unitTypeConverter.toUnitType(_tmp_9);
                final UnitStatus _tmpStatus_1;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfUnitRelayStatus)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfUnitRelayStatus);
                }
                _tmpStatus_1 = __optionalEnumConverter.toOptionalEnum(_tmp_10);
                final Date _tmpUpdatedOn_4;
                final Long _tmp_11;
                if (_cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getLong(_cursorIndexOfUnitRelayUpdatedOn);
                }
                _tmpUpdatedOn_4 = __dateConverter.fromTimestamp(_tmp_11);
                _tmpRelayUnit = new RelayEntity(_tmpRelayId,_tmpRelaySerialNumber,_tmpType_1,_tmpStatus_1,_tmpUpdatedOn_4);
              } else {
                _tmpRelayUnit = null;
              }
              _tmpUnit = new UnitEntity(_tmpId_1,_tmpSerialNumber_1,_tmpType,_tmpStatus,_tmpRelayUnit,_tmpUpdatedOn_3);
            } else {
              _tmpUnit = null;
            }
            final OrganizationEntity _tmpOrganization;
            if (!(_cursor.isNull(_cursorIndexOfOrganizationOrganizationId) && _cursor.isNull(_cursorIndexOfOrganizationOrganizationName) && _cursor.isNull(_cursorIndexOfOrganizationImageId))) {
              final String _tmpOrganizationId;
              if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationOrganizationId);
              }
              final String _tmpOrganizationName;
              if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationName)) {
                _tmpOrganizationName = null;
              } else {
                _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationOrganizationName);
              }
              final String _tmpImageId_1;
              if (_cursor.isNull(_cursorIndexOfOrganizationImageId)) {
                _tmpImageId_1 = null;
              } else {
                _tmpImageId_1 = _cursor.getString(_cursorIndexOfOrganizationImageId);
              }
              _tmpOrganization = new OrganizationEntity(_tmpOrganizationId,_tmpOrganizationName,_tmpImageId_1);
            } else {
              _tmpOrganization = null;
            }
            final OperatingHoursEntity _tmpOperatingHours;
            // The operating-hours mapping is unchanged from the other queries.
            if (!(_cursor.isNull(_cursorIndexOfOperatingHoursHours) && _cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven))) {
              final Integer _tmpHours;
              if (_cursor.isNull(_cursorIndexOfOperatingHoursHours)) {
                _tmpHours = null;
              } else {
                _tmpHours = _cursor.getInt(_cursorIndexOfOperatingHoursHours);
              }
              final Boolean _tmpUnitDriven;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfOperatingHoursUnitDriven);
              }
              if (_tmp_12 == null) {
                _tmpUnitDriven = null;
              } else {
                _tmpUnitDriven = _tmp_12 != 0;
              }
              _tmpOperatingHours = new OperatingHoursEntity(_tmpHours,_tmpUnitDriven);
            } else {
              _tmpOperatingHours = null;
            }
            final InputEntity _tmpYellowInput;
            // Input blocks as in the other queries: each input is null when all eight of its
            // columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfYellowInputType) && _cursor.isNull(_cursorIndexOfYellowInputName) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfYellowInputType)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfYellowInputType);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfYellowInputName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfYellowInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds;
              if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds = _cursor.getLong(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours)) {
                _tmpServiceIntervalHours = null;
              } else {
                _tmpServiceIntervalHours = _cursor.getInt(_cursorIndexOfYellowInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours = null;
              } else {
                _tmpInitialUsageTimeHours = _cursor.getInt(_cursorIndexOfYellowInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours = null;
              } else {
                _tmpServiceAlertLimitHours = _cursor.getInt(_cursorIndexOfYellowInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours;
              if (_cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours);
              }
              _tmpYellowInput = new InputEntity(_tmpType_2,_tmpName,_tmpAccumulatedUsageTimeSeconds,_tmpAccumulatedUsageTimeLastServiceHours,_tmpServiceIntervalHours,_tmpInitialUsageTimeHours,_tmpServiceAlertLimitHours,_tmpUsageTimeSinceLastServiceHours);
            } else {
              _tmpYellowInput = null;
            }
            final InputEntity _tmpBlueInput;
            if (!(_cursor.isNull(_cursorIndexOfBlueInputType) && _cursor.isNull(_cursorIndexOfBlueInputName) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_3;
              if (_cursor.isNull(_cursorIndexOfBlueInputType)) {
                _tmpType_3 = null;
              } else {
                _tmpType_3 = _cursor.getString(_cursorIndexOfBlueInputType);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfBlueInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds_1 = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds_1 = _cursor.getLong(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours_1 = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours)) {
                _tmpServiceIntervalHours_1 = null;
              } else {
                _tmpServiceIntervalHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours_1 = null;
              } else {
                _tmpInitialUsageTimeHours_1 = _cursor.getInt(_cursorIndexOfBlueInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours_1 = null;
              } else {
                _tmpServiceAlertLimitHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours_1;
              if (_cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours_1 = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours);
              }
              _tmpBlueInput = new InputEntity(_tmpType_3,_tmpName_1,_tmpAccumulatedUsageTimeSeconds_1,_tmpAccumulatedUsageTimeLastServiceHours_1,_tmpServiceIntervalHours_1,_tmpInitialUsageTimeHours_1,_tmpServiceAlertLimitHours_1,_tmpUsageTimeSinceLastServiceHours_1);
            } else {
              _tmpBlueInput = null;
            }
            final InputEntity _tmpWhiteInput;
            if (!(_cursor.isNull(_cursorIndexOfWhiteInputType) && _cursor.isNull(_cursorIndexOfWhiteInputName) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours))) {
              final String _tmpType_4;
              if (_cursor.isNull(_cursorIndexOfWhiteInputType)) {
                _tmpType_4 = null;
              } else {
                _tmpType_4 = _cursor.getString(_cursorIndexOfWhiteInputType);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfWhiteInputName);
              }
              final Long _tmpAccumulatedUsageTimeSeconds_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds)) {
                _tmpAccumulatedUsageTimeSeconds_2 = null;
              } else {
                _tmpAccumulatedUsageTimeSeconds_2 = _cursor.getLong(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds);
              }
              final Integer _tmpAccumulatedUsageTimeLastServiceHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours)) {
                _tmpAccumulatedUsageTimeLastServiceHours_2 = null;
              } else {
                _tmpAccumulatedUsageTimeLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours);
              }
              final Integer _tmpServiceIntervalHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours)) {
                _tmpServiceIntervalHours_2 = null;
              } else {
                _tmpServiceIntervalHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceIntervalHours);
              }
              final Integer _tmpInitialUsageTimeHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours)) {
                _tmpInitialUsageTimeHours_2 = null;
              } else {
                _tmpInitialUsageTimeHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputInitialUsageTimeHours);
              }
              final Integer _tmpServiceAlertLimitHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours)) {
                _tmpServiceAlertLimitHours_2 = null;
              } else {
                _tmpServiceAlertLimitHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceAlertLimitHours);
              }
              final Integer _tmpUsageTimeSinceLastServiceHours_2;
              if (_cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours)) {
                _tmpUsageTimeSinceLastServiceHours_2 = null;
              } else {
                _tmpUsageTimeSinceLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours);
              }
              _tmpWhiteInput = new InputEntity(_tmpType_4,_tmpName_2,_tmpAccumulatedUsageTimeSeconds_2,_tmpAccumulatedUsageTimeLastServiceHours_2,_tmpServiceIntervalHours_2,_tmpInitialUsageTimeHours_2,_tmpServiceAlertLimitHours_2,_tmpUsageTimeSinceLastServiceHours_2);
            } else {
              _tmpWhiteInput = null;
            }
            // Same constructor order as the other list readers.
            _item = new EquipmentEntity(_tmpEquipmentId,_tmpPin,_tmpSerialNumber,_tmpModel,_tmpAlias,_tmpLocation,_tmpUnit,_tmpUpdatedOn,_tmpOrganization,_tmpOperatingHours,_tmpNotes,_tmpYellowInput,_tmpBlueInput,_tmpWhiteInput);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of the two address lines for one id. It returns null when no row matches, and
   * a tuple of two nulls when the row exists but stores no address.
   */
  @Override
  public EquipmentAddressTuple findEquipmentInfo(final String id) {
    // EQUIPMENTS in capitals names the same table, because SQLite table names are
    // case-insensitive.
    final String _sql = "SELECT location_addressLine1, location_addressLine2 FROM EQUIPMENTS WHERE id = ?";
    // One argument slot, filled with the id or NULL. A NULL id makes `id = ?` never true, so the
    // result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room rejects this blocking read while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine1");
      final int _cursorIndexOfLocationAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine2");
      final EquipmentAddressTuple _result;
      // moveToFirst maps only the first row. Should several rows share an id, the others are
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpLocationAddressLine1;
        if (_cursor.isNull(_cursorIndexOfLocationAddressLine1)) {
          _tmpLocationAddressLine1 = null;
        } else {
          _tmpLocationAddressLine1 = _cursor.getString(_cursorIndexOfLocationAddressLine1);
        }
        final String _tmpLocationAddressLine2;
        if (_cursor.isNull(_cursorIndexOfLocationAddressLine2)) {
          _tmpLocationAddressLine2 = null;
        } else {
          _tmpLocationAddressLine2 = _cursor.getString(_cursorIndexOfLocationAddressLine2);
        }
        _result = new EquipmentAddressTuple(_tmpLocationAddressLine1,_tmpLocationAddressLine2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so it goes back to the pool right after the cursor closes, whether
      // mapping succeeded or threw.
      _statement.release();
    }
  }

  /**
   * Same lookup as findEquipmentInfo wrapped in a Single. A missing row makes the Single fail with
   * EmptyResultSetException instead of producing null.
   */
  @Override
  public Single<EquipmentAddressTuple> observeEquipmentInfo(final String id) {
    final String _sql = "SELECT location_addressLine1, location_addressLine2 FROM EQUIPMENTS WHERE id = ?";
    // The id is bound now, at call time. Every subscription runs the query again with that same
    // id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<EquipmentAddressTuple>() {
      @Override
      public EquipmentAddressTuple call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocationAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine1");
          final int _cursorIndexOfLocationAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine2");
          final EquipmentAddressTuple _result;
          // A row found with both address columns NULL still yields a tuple and succeeds. Only a
          // missing row leads to the error below.
          if(_cursor.moveToFirst()) {
            final String _tmpLocationAddressLine1;
            if (_cursor.isNull(_cursorIndexOfLocationAddressLine1)) {
              _tmpLocationAddressLine1 = null;
            } else {
              _tmpLocationAddressLine1 = _cursor.getString(_cursorIndexOfLocationAddressLine1);
            }
            final String _tmpLocationAddressLine2;
            if (_cursor.isNull(_cursorIndexOfLocationAddressLine2)) {
              _tmpLocationAddressLine2 = null;
            } else {
              _tmpLocationAddressLine2 = _cursor.getString(_cursorIndexOfLocationAddressLine2);
            }
            _result = new EquipmentAddressTuple(_tmpLocationAddressLine1,_tmpLocationAddressLine2);
          } else {
            _result = null;
          }
          // RxJava 2 does not allow null as a success value, so an absent row becomes an error the
          // subscriber can handle. The message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is kept for repeat subscriptions and released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of one equipment's position. It returns null when no row matches, and otherwise
   * whatever the converter returns for the stored text or for a NULL location_latLng.
   */
  @Override
  public LatLng getEquipmentLocation(final String id) {
    final String _sql = "SELECT location_latLng FROM EQUIPMENTS WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LatLng _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // Only one column is selected, so index 0 is read directly instead of looking the column
        // up by name.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = __latLngConverter.toLatLng(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // One-shot query, released to the pool in the finally together with the cursor close.
      _statement.release();
    }
  }

  /**
   * Blocking read of one full entity by id, with the same column mapping and null rules as the
   * list queries. It returns null when no row matches.
   */
  @Override
  public EquipmentEntity getEquipment(final String id) {
    final String _sql = "SELECT `model_id`, `model_name`, `model_imageId`, `model_updatedOn`, `location_id`, `location_latLng`, `location_locatedAt`, `location_signalSource`, `location_accuracy`, `location_addressLine1`, `location_addressLine2`, `location_updatedOn`, `unit_id`, `unit_serialNumber`, `unit_type`, `unit_status`, `unit_updatedOn`, `unit_relay_id`, `unit_relay_serialNumber`, `unit_relay_type`, `unit_relay_status`, `unit_relay_updatedOn`, `organization_id`, `organization_name`, `organization_imageId`, `operatinghours_hours`, `operatinghours_unitDriven`, `yellowInput_type`, `yellowInput_name`, `yellowInput_accumulatedUsageTimeSeconds`, `yellowInput_accumulatedUsageTimeLastServiceHours`, `yellowInput_serviceIntervalHours`, `yellowInput_initialUsageTimeHours`, `yellowInput_serviceAlertLimitHours`, `yellowInput_usageTimeSinceLastServiceHours`, `blueInput_type`, `blueInput_name`, `blueInput_accumulatedUsageTimeSeconds`, `blueInput_accumulatedUsageTimeLastServiceHours`, `blueInput_serviceIntervalHours`, `blueInput_initialUsageTimeHours`, `blueInput_serviceAlertLimitHours`, `blueInput_usageTimeSinceLastServiceHours`, `whiteInput_type`, `whiteInput_name`, `whiteInput_accumulatedUsageTimeSeconds`, `whiteInput_accumulatedUsageTimeLastServiceHours`, `whiteInput_serviceIntervalHours`, `whiteInput_initialUsageTimeHours`, `whiteInput_serviceAlertLimitHours`, `whiteInput_usageTimeSinceLastServiceHours`, `equipments`.`id` AS `id`, `equipments`.`pin` AS `pin`, `equipments`.`serialNumber` AS `serialNumber`, `equipments`.`alias` AS `alias`, `equipments`.`updatedOn` AS `updatedOn`, `equipments`.`notes` AS `notes` FROM equipments WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked before querying: Room throws here if a suspending transaction is active, instead of
    // running this blocking read beside it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModelModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_id");
      final int _cursorIndexOfModelModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfModelImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "model_imageId");
      final int _cursorIndexOfModelUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "model_updatedOn");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfLocationLatLng = CursorUtil.getColumnIndexOrThrow(_cursor, "location_latLng");
      final int _cursorIndexOfLocationLocatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "location_locatedAt");
      final int _cursorIndexOfLocationSignalSource = CursorUtil.getColumnIndexOrThrow(_cursor, "location_signalSource");
      final int _cursorIndexOfLocationAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "location_accuracy");
      final int _cursorIndexOfLocationAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine1");
      final int _cursorIndexOfLocationAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_addressLine2");
      final int _cursorIndexOfLocationUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "location_updatedOn");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
      final int _cursorIndexOfUnitSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_serialNumber");
      final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_type");
      final int _cursorIndexOfUnitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_status");
      final int _cursorIndexOfUnitUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_updatedOn");
      final int _cursorIndexOfUnitRelayId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_id");
      final int _cursorIndexOfUnitRelayRelaySerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_serialNumber");
      final int _cursorIndexOfUnitRelayType = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_type");
      final int _cursorIndexOfUnitRelayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_status");
      final int _cursorIndexOfUnitRelayUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_relay_updatedOn");
      final int _cursorIndexOfOrganizationOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
      final int _cursorIndexOfOrganizationOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_name");
      final int _cursorIndexOfOrganizationImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_imageId");
      final int _cursorIndexOfOperatingHoursHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_hours");
      final int _cursorIndexOfOperatingHoursUnitDriven = CursorUtil.getColumnIndexOrThrow(_cursor, "operatinghours_unitDriven");
      final int _cursorIndexOfYellowInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_type");
      final int _cursorIndexOfYellowInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_name");
      final int _cursorIndexOfYellowInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeSeconds");
      final int _cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_accumulatedUsageTimeLastServiceHours");
      final int _cursorIndexOfYellowInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceIntervalHours");
      final int _cursorIndexOfYellowInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_initialUsageTimeHours");
      final int _cursorIndexOfYellowInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_serviceAlertLimitHours");
      final int _cursorIndexOfYellowInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "yellowInput_usageTimeSinceLastServiceHours");
      final int _cursorIndexOfBlueInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_type");
      final int _cursorIndexOfBlueInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_name");
      final int _cursorIndexOfBlueInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeSeconds");
      final int _cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_accumulatedUsageTimeLastServiceHours");
      final int _cursorIndexOfBlueInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceIntervalHours");
      final int _cursorIndexOfBlueInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_initialUsageTimeHours");
      final int _cursorIndexOfBlueInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_serviceAlertLimitHours");
      final int _cursorIndexOfBlueInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "blueInput_usageTimeSinceLastServiceHours");
      final int _cursorIndexOfWhiteInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_type");
      final int _cursorIndexOfWhiteInputName = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_name");
      final int _cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeSeconds");
      final int _cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_accumulatedUsageTimeLastServiceHours");
      final int _cursorIndexOfWhiteInputServiceIntervalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceIntervalHours");
      final int _cursorIndexOfWhiteInputInitialUsageTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_initialUsageTimeHours");
      final int _cursorIndexOfWhiteInputServiceAlertLimitHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_serviceAlertLimitHours");
      final int _cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours = CursorUtil.getColumnIndexOrThrow(_cursor, "whiteInput_usageTimeSinceLastServiceHours");
      final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEquipmentPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfEquipmentSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfEquipmentAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfEquipmentUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
      final int _cursorIndexOfEquipmentNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final EquipmentEntity _result;
      // Only the first matching row is mapped, with no loop, since a single id is looked up.
      if(_cursor.moveToFirst()) {
        final String _tmpEquipmentId;
        if (_cursor.isNull(_cursorIndexOfEquipmentId)) {
          _tmpEquipmentId = null;
        } else {
          _tmpEquipmentId = _cursor.getString(_cursorIndexOfEquipmentId);
        }
        final String _tmpPin;
        if (_cursor.isNull(_cursorIndexOfEquipmentPin)) {
          _tmpPin = null;
        } else {
          _tmpPin = _cursor.getString(_cursorIndexOfEquipmentPin);
        }
        final String _tmpSerialNumber;
        if (_cursor.isNull(_cursorIndexOfEquipmentSerialNumber)) {
          _tmpSerialNumber = null;
        } else {
          _tmpSerialNumber = _cursor.getString(_cursorIndexOfEquipmentSerialNumber);
        }
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfEquipmentAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfEquipmentAlias);
        }
        final Date _tmpUpdatedOn;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfEquipmentUpdatedOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEquipmentUpdatedOn);
        }
        _tmpUpdatedOn = __dateConverter.fromTimestamp(_tmp);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfEquipmentNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfEquipmentNotes);
        }
        final ModelEntity _tmpModel;
        // The model is null when all four model columns are NULL, as in the list readers.
        if (!(_cursor.isNull(_cursorIndexOfModelModelId) && _cursor.isNull(_cursorIndexOfModelModelName) && _cursor.isNull(_cursorIndexOfModelImageId) && _cursor.isNull(_cursorIndexOfModelUpdatedOn))) {
          final String _tmpModelId;
          if (_cursor.isNull(_cursorIndexOfModelModelId)) {
            _tmpModelId = null;
          } else {
            _tmpModelId = _cursor.getString(_cursorIndexOfModelModelId);
          }
          final String _tmpModelName;
          if (_cursor.isNull(_cursorIndexOfModelModelName)) {
            _tmpModelName = null;
          } else {
            _tmpModelName = _cursor.getString(_cursorIndexOfModelModelName);
          }
          final String _tmpImageId;
          if (_cursor.isNull(_cursorIndexOfModelImageId)) {
            _tmpImageId = null;
          } else {
            _tmpImageId = _cursor.getString(_cursorIndexOfModelImageId);
          }
          final Date _tmpUpdatedOn_1;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfModelUpdatedOn)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfModelUpdatedOn);
          }
          _tmpUpdatedOn_1 = __dateConverter.fromTimestamp(_tmp_1);
          _tmpModel = new ModelEntity(_tmpModelId,_tmpModelName,_tmpImageId,_tmpUpdatedOn_1);
        } else {
          _tmpModel = null;
        }
        final LocationEntity _tmpLocation;
        // The location is rebuilt when any of its eight columns is non-null.
        if (!(_cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfLocationLatLng) && _cursor.isNull(_cursorIndexOfLocationLocatedAt) && _cursor.isNull(_cursorIndexOfLocationSignalSource) && _cursor.isNull(_cursorIndexOfLocationAccuracy) && _cursor.isNull(_cursorIndexOfLocationAddressLine1) && _cursor.isNull(_cursorIndexOfLocationAddressLine2) && _cursor.isNull(_cursorIndexOfLocationUpdatedOn))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfLocationId);
          }
          final LatLng _tmpLatLng;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLocationLatLng)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLocationLatLng);
          }
          _tmpLatLng = __latLngConverter.toLatLng(_tmp_2);
          final Date _tmpLocatedAt;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLocationLocatedAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfLocationLocatedAt);
          }
          _tmpLocatedAt = __dateConverter.fromTimestamp(_tmp_3);
          final SignalSource _tmpSignalSource;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLocationSignalSource)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfLocationSignalSource);
          }
          _tmpSignalSource = __signalSourceConverter.toSignalSource(_tmp_4);
          final Double _tmpAccuracy;
          if (_cursor.isNull(_cursorIndexOfLocationAccuracy)) {
            _tmpAccuracy = null;
          } else {
            _tmpAccuracy = _cursor.getDouble(_cursorIndexOfLocationAccuracy);
          }
          final String _tmpAddressLine1;
          if (_cursor.isNull(_cursorIndexOfLocationAddressLine1)) {
            _tmpAddressLine1 = null;
          } else {
            _tmpAddressLine1 = _cursor.getString(_cursorIndexOfLocationAddressLine1);
          }
          final String _tmpAddressLine2;
          if (_cursor.isNull(_cursorIndexOfLocationAddressLine2)) {
            _tmpAddressLine2 = null;
          } else {
            _tmpAddressLine2 = _cursor.getString(_cursorIndexOfLocationAddressLine2);
          }
          final Date _tmpUpdatedOn_2;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLocationUpdatedOn)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfLocationUpdatedOn);
          }
          _tmpUpdatedOn_2 = __dateConverter.fromTimestamp(_tmp_5);
          _tmpLocation = new LocationEntity(_tmpId,_tmpLatLng,_tmpLocatedAt,_tmpSignalSource,_tmpAccuracy,_tmpAddressLine1,_tmpAddressLine2,_tmpUpdatedOn_2);
        } else {
          _tmpLocation = null;
        }
        final UnitEntity _tmpUnit;
        // The unit check spans the relay columns too, so a stored relay alone is enough to produce
        // a UnitEntity.
        if (!(_cursor.isNull(_cursorIndexOfUnitId) && _cursor.isNull(_cursorIndexOfUnitSerialNumber) && _cursor.isNull(_cursorIndexOfUnitType) && _cursor.isNull(_cursorIndexOfUnitStatus) && _cursor.isNull(_cursorIndexOfUnitUpdatedOn) && _cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfUnitId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfUnitId);
          }
          final String _tmpSerialNumber_1;
          if (_cursor.isNull(_cursorIndexOfUnitSerialNumber)) {
            _tmpSerialNumber_1 = null;
          } else {
            _tmpSerialNumber_1 = _cursor.getString(_cursorIndexOfUnitSerialNumber);
          }
          final UnitType _tmpType;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUnitType)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUnitType);
          }
          _tmpType = __unitTypeConverter.toUnitType(_tmp_6);
          final UnitStatus _tmpStatus;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUnitStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUnitStatus);
          }
          _tmpStatus = __optionalEnumConverter.toOptionalEnum(_tmp_7);
          final Date _tmpUpdatedOn_3;
          final Long _tmp_8;
          if (_cursor.isNull(_cursorIndexOfUnitUpdatedOn)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getLong(_cursorIndexOfUnitUpdatedOn);
          }
          _tmpUpdatedOn_3 = __dateConverter.fromTimestamp(_tmp_8);
          final RelayEntity _tmpRelayUnit;
          if (!(_cursor.isNull(_cursorIndexOfUnitRelayId) && _cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber) && _cursor.isNull(_cursorIndexOfUnitRelayType) && _cursor.isNull(_cursorIndexOfUnitRelayStatus) && _cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn))) {
            final String _tmpRelayId;
            if (_cursor.isNull(_cursorIndexOfUnitRelayId)) {
              _tmpRelayId = null;
            } else {
              _tmpRelayId = _cursor.getString(_cursorIndexOfUnitRelayId);
            }
            final String _tmpRelaySerialNumber;
            if (_cursor.isNull(_cursorIndexOfUnitRelayRelaySerialNumber)) {
              _tmpRelaySerialNumber = null;
            } else {
              _tmpRelaySerialNumber = _cursor.getString(_cursorIndexOfUnitRelayRelaySerialNumber);
            }
            final UnitType _tmpType_1;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUnitRelayType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfUnitRelayType);
            }
            _tmpType_1 = __unitTypeConverter.toUnitType(_tmp_9);
            final UnitStatus _tmpStatus_1;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfUnitRelayStatus)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfUnitRelayStatus);
            }
            _tmpStatus_1 = __optionalEnumConverter.toOptionalEnum(_tmp_10);
            final Date _tmpUpdatedOn_4;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfUnitRelayUpdatedOn)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfUnitRelayUpdatedOn);
            }
            _tmpUpdatedOn_4 = __dateConverter.fromTimestamp(_tmp_11);
            _tmpRelayUnit = new RelayEntity(_tmpRelayId,_tmpRelaySerialNumber,_tmpType_1,_tmpStatus_1,_tmpUpdatedOn_4);
          } else {
            _tmpRelayUnit = null;
          }
          _tmpUnit = new UnitEntity(_tmpId_1,_tmpSerialNumber_1,_tmpType,_tmpStatus,_tmpRelayUnit,_tmpUpdatedOn_3);
        } else {
          _tmpUnit = null;
        }
        final OrganizationEntity _tmpOrganization;
        if (!(_cursor.isNull(_cursorIndexOfOrganizationOrganizationId) && _cursor.isNull(_cursorIndexOfOrganizationOrganizationName) && _cursor.isNull(_cursorIndexOfOrganizationImageId))) {
          final String _tmpOrganizationId;
          if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationId)) {
            _tmpOrganizationId = null;
          } else {
            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationOrganizationId);
          }
          final String _tmpOrganizationName;
          if (_cursor.isNull(_cursorIndexOfOrganizationOrganizationName)) {
            _tmpOrganizationName = null;
          } else {
            _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationOrganizationName);
          }
          final String _tmpImageId_1;
          if (_cursor.isNull(_cursorIndexOfOrganizationImageId)) {
            _tmpImageId_1 = null;
          } else {
            _tmpImageId_1 = _cursor.getString(_cursorIndexOfOrganizationImageId);
          }
          _tmpOrganization = new OrganizationEntity(_tmpOrganizationId,_tmpOrganizationName,_tmpImageId_1);
        } else {
          _tmpOrganization = null;
        }
        final OperatingHoursEntity _tmpOperatingHours;
        // unitDriven: 0 reads as false, any other value as true, NULL as null.
        if (!(_cursor.isNull(_cursorIndexOfOperatingHoursHours) && _cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven))) {
          final Integer _tmpHours;
          if (_cursor.isNull(_cursorIndexOfOperatingHoursHours)) {
            _tmpHours = null;
          } else {
            _tmpHours = _cursor.getInt(_cursorIndexOfOperatingHoursHours);
          }
          final Boolean _tmpUnitDriven;
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfOperatingHoursUnitDriven)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfOperatingHoursUnitDriven);
          }
          if (_tmp_12 == null) {
            _tmpUnitDriven = null;
          } else {
            _tmpUnitDriven = _tmp_12 != 0;
          }
          _tmpOperatingHours = new OperatingHoursEntity(_tmpHours,_tmpUnitDriven);
        } else {
          _tmpOperatingHours = null;
        }
        final InputEntity _tmpYellowInput;
        // Each input is null when all eight of its columns are NULL, and built otherwise.
        if (!(_cursor.isNull(_cursorIndexOfYellowInputType) && _cursor.isNull(_cursorIndexOfYellowInputName) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours))) {
          final String _tmpType_2;
          if (_cursor.isNull(_cursorIndexOfYellowInputType)) {
            _tmpType_2 = null;
          } else {
            _tmpType_2 = _cursor.getString(_cursorIndexOfYellowInputType);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfYellowInputName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfYellowInputName);
          }
          final Long _tmpAccumulatedUsageTimeSeconds;
          if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds)) {
            _tmpAccumulatedUsageTimeSeconds = null;
          } else {
            _tmpAccumulatedUsageTimeSeconds = _cursor.getLong(_cursorIndexOfYellowInputAccumulatedUsageTimeSeconds);
          }
          final Integer _tmpAccumulatedUsageTimeLastServiceHours;
          if (_cursor.isNull(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours)) {
            _tmpAccumulatedUsageTimeLastServiceHours = null;
          } else {
            _tmpAccumulatedUsageTimeLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputAccumulatedUsageTimeLastServiceHours);
          }
          final Integer _tmpServiceIntervalHours;
          if (_cursor.isNull(_cursorIndexOfYellowInputServiceIntervalHours)) {
            _tmpServiceIntervalHours = null;
          } else {
            _tmpServiceIntervalHours = _cursor.getInt(_cursorIndexOfYellowInputServiceIntervalHours);
          }
          final Integer _tmpInitialUsageTimeHours;
          if (_cursor.isNull(_cursorIndexOfYellowInputInitialUsageTimeHours)) {
            _tmpInitialUsageTimeHours = null;
          } else {
            _tmpInitialUsageTimeHours = _cursor.getInt(_cursorIndexOfYellowInputInitialUsageTimeHours);
          }
          final Integer _tmpServiceAlertLimitHours;
          if (_cursor.isNull(_cursorIndexOfYellowInputServiceAlertLimitHours)) {
            _tmpServiceAlertLimitHours = null;
          } else {
            _tmpServiceAlertLimitHours = _cursor.getInt(_cursorIndexOfYellowInputServiceAlertLimitHours);
          }
          final Integer _tmpUsageTimeSinceLastServiceHours;
          if (_cursor.isNull(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours)) {
            _tmpUsageTimeSinceLastServiceHours = null;
          } else {
            _tmpUsageTimeSinceLastServiceHours = _cursor.getInt(_cursorIndexOfYellowInputUsageTimeSinceLastServiceHours);
          }
          _tmpYellowInput = new InputEntity(_tmpType_2,_tmpName,_tmpAccumulatedUsageTimeSeconds,_tmpAccumulatedUsageTimeLastServiceHours,_tmpServiceIntervalHours,_tmpInitialUsageTimeHours,_tmpServiceAlertLimitHours,_tmpUsageTimeSinceLastServiceHours);
        } else {
          _tmpYellowInput = null;
        }
        final InputEntity _tmpBlueInput;
        if (!(_cursor.isNull(_cursorIndexOfBlueInputType) && _cursor.isNull(_cursorIndexOfBlueInputName) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours))) {
          final String _tmpType_3;
          if (_cursor.isNull(_cursorIndexOfBlueInputType)) {
            _tmpType_3 = null;
          } else {
            _tmpType_3 = _cursor.getString(_cursorIndexOfBlueInputType);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfBlueInputName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfBlueInputName);
          }
          final Long _tmpAccumulatedUsageTimeSeconds_1;
          if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds)) {
            _tmpAccumulatedUsageTimeSeconds_1 = null;
          } else {
            _tmpAccumulatedUsageTimeSeconds_1 = _cursor.getLong(_cursorIndexOfBlueInputAccumulatedUsageTimeSeconds);
          }
          final Integer _tmpAccumulatedUsageTimeLastServiceHours_1;
          if (_cursor.isNull(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours)) {
            _tmpAccumulatedUsageTimeLastServiceHours_1 = null;
          } else {
            _tmpAccumulatedUsageTimeLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputAccumulatedUsageTimeLastServiceHours);
          }
          final Integer _tmpServiceIntervalHours_1;
          if (_cursor.isNull(_cursorIndexOfBlueInputServiceIntervalHours)) {
            _tmpServiceIntervalHours_1 = null;
          } else {
            _tmpServiceIntervalHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceIntervalHours);
          }
          final Integer _tmpInitialUsageTimeHours_1;
          if (_cursor.isNull(_cursorIndexOfBlueInputInitialUsageTimeHours)) {
            _tmpInitialUsageTimeHours_1 = null;
          } else {
            _tmpInitialUsageTimeHours_1 = _cursor.getInt(_cursorIndexOfBlueInputInitialUsageTimeHours);
          }
          final Integer _tmpServiceAlertLimitHours_1;
          if (_cursor.isNull(_cursorIndexOfBlueInputServiceAlertLimitHours)) {
            _tmpServiceAlertLimitHours_1 = null;
          } else {
            _tmpServiceAlertLimitHours_1 = _cursor.getInt(_cursorIndexOfBlueInputServiceAlertLimitHours);
          }
          final Integer _tmpUsageTimeSinceLastServiceHours_1;
          if (_cursor.isNull(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours)) {
            _tmpUsageTimeSinceLastServiceHours_1 = null;
          } else {
            _tmpUsageTimeSinceLastServiceHours_1 = _cursor.getInt(_cursorIndexOfBlueInputUsageTimeSinceLastServiceHours);
          }
          _tmpBlueInput = new InputEntity(_tmpType_3,_tmpName_1,_tmpAccumulatedUsageTimeSeconds_1,_tmpAccumulatedUsageTimeLastServiceHours_1,_tmpServiceIntervalHours_1,_tmpInitialUsageTimeHours_1,_tmpServiceAlertLimitHours_1,_tmpUsageTimeSinceLastServiceHours_1);
        } else {
          _tmpBlueInput = null;
        }
        final InputEntity _tmpWhiteInput;
        if (!(_cursor.isNull(_cursorIndexOfWhiteInputType) && _cursor.isNull(_cursorIndexOfWhiteInputName) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds) && _cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours) && _cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours) && _cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours) && _cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours))) {
          final String _tmpType_4;
          if (_cursor.isNull(_cursorIndexOfWhiteInputType)) {
            _tmpType_4 = null;
          } else {
            _tmpType_4 = _cursor.getString(_cursorIndexOfWhiteInputType);
          }
          final String _tmpName_2;
          if (_cursor.isNull(_cursorIndexOfWhiteInputName)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(_cursorIndexOfWhiteInputName);
          }
          final Long _tmpAccumulatedUsageTimeSeconds_2;
          if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds)) {
            _tmpAccumulatedUsageTimeSeconds_2 = null;
          } else {
            _tmpAccumulatedUsageTimeSeconds_2 = _cursor.getLong(_cursorIndexOfWhiteInputAccumulatedUsageTimeSeconds);
          }
          final Integer _tmpAccumulatedUsageTimeLastServiceHours_2;
          if (_cursor.isNull(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours)) {
            _tmpAccumulatedUsageTimeLastServiceHours_2 = null;
          } else {
            _tmpAccumulatedUsageTimeLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputAccumulatedUsageTimeLastServiceHours);
          }
          final Integer _tmpServiceIntervalHours_2;
          if (_cursor.isNull(_cursorIndexOfWhiteInputServiceIntervalHours)) {
            _tmpServiceIntervalHours_2 = null;
          } else {
            _tmpServiceIntervalHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceIntervalHours);
          }
          final Integer _tmpInitialUsageTimeHours_2;
          if (_cursor.isNull(_cursorIndexOfWhiteInputInitialUsageTimeHours)) {
            _tmpInitialUsageTimeHours_2 = null;
          } else {
            _tmpInitialUsageTimeHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputInitialUsageTimeHours);
          }
          final Integer _tmpServiceAlertLimitHours_2;
          if (_cursor.isNull(_cursorIndexOfWhiteInputServiceAlertLimitHours)) {
            _tmpServiceAlertLimitHours_2 = null;
          } else {
            _tmpServiceAlertLimitHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputServiceAlertLimitHours);
          }
          final Integer _tmpUsageTimeSinceLastServiceHours_2;
          if (_cursor.isNull(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours)) {
            _tmpUsageTimeSinceLastServiceHours_2 = null;
          } else {
            _tmpUsageTimeSinceLastServiceHours_2 = _cursor.getInt(_cursorIndexOfWhiteInputUsageTimeSinceLastServiceHours);
          }
          _tmpWhiteInput = new InputEntity(_tmpType_4,_tmpName_2,_tmpAccumulatedUsageTimeSeconds_2,_tmpAccumulatedUsageTimeLastServiceHours_2,_tmpServiceIntervalHours_2,_tmpInitialUsageTimeHours_2,_tmpServiceAlertLimitHours_2,_tmpUsageTimeSinceLastServiceHours_2);
        } else {
          _tmpWhiteInput = null;
        }
        // Assembled in the entity's constructor order, which is not the SELECT order.
        _result = new EquipmentEntity(_tmpEquipmentId,_tmpPin,_tmpSerialNumber,_tmpModel,_tmpAlias,_tmpLocation,_tmpUnit,_tmpUpdatedOn,_tmpOrganization,_tmpOperatingHours,_tmpNotes,_tmpYellowInput,_tmpBlueInput,_tmpWhiteInput);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query and cursor are both released in the finally, so a mapping failure leaks neither.
      _statement.release();
    }
  }

  /**
   * Ids of the same rows observeEquipments returns, without building entities. The query runs once
   * per subscription.
   */
  @Override
  public Single<List<String>> observeEquipmentIds() {
    // Same filter as observeEquipments. Keeping the two WHERE clauses identical keeps these ids
    // matched one-to-one with that list.
    final String _sql = "SELECT id FROM equipments WHERE NOT unit_type IS 'Mini'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count. The cursor's single column is read by index 0.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is collected, as the other Single queries do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

CREATE TABLE catches (player VARCHAR(36), rarity VARCHAR(64), fish VARCHAR(64), length DOUBLE PRECISION);

-- Sample data, not the full list: a few provinces and their cities with the weather service's
-- city codes. Names carry no 省/市 suffix (the location handlers strip the last character).
CREATE TABLE provinces (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE cities (_id INTEGER PRIMARY KEY, province_id INTEGER NOT NULL REFERENCES provinces (_id),
                     name TEXT NOT NULL, code TEXT NOT NULL);

INSERT INTO provinces VALUES (1, '四川'), (2, '北京'), (3, '上海'), (4, '重庆'), (5, '广东');

INSERT INTO cities (province_id, name, code) VALUES
  (1, '成都', '101270101'),
  (1, '自贡', '101270301'),
  (1, '绵阳', '101270401'),
  (1, '南充', '101270501'),
  (1, '宜宾', '101271101'),
  (1, '乐山', '101271401'),
  (1, '德阳', '101272001'),
  (2, '北京', '101010100'),
  (3, '上海', '101020100'),
  (4, '重庆', '101040100'),
  (5, '广州', '101280101'),
  (5, '深圳', '101280601'),
  (5, '珠海', '101280701');

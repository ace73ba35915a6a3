"""Stand-in for the COVID statistics REST service (/v2/all, /v2/countries, /v2/historical)
and the GraphQL service (CountryRecentCount query), used for this app's runs and tests.

Answers from stats_data.csv beside this script.  Usage: python3 stats_service.py PORT
"""
import csv
import json
import os
import sys
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlparse

DATA_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "stats_data.csv")


def load():
    """Return {country: [row, ...]} with rows sorted by date."""
    data = {}
    with open(DATA_FILE, newline="") as f:
        for r in csv.DictReader(f):
            row = {"date": r["date"]}
            for k in ("cases", "deaths", "recovered"):
                row[k] = int(r[k])
            data.setdefault(r["country"], []).append(row)
    for rows in data.values():
        rows.sort(key=lambda r: r["date"])
    return data


DATA = load()


def find(name):
    for country in DATA:
        if country.lower() == name.lower():
            return country
    return None


def epoch_ms(date):
    d = datetime.strptime(date, "%Y-%m-%d").replace(tzinfo=timezone.utc)
    return int(d.timestamp() * 1000)


def short_date(date):
    d = datetime.strptime(date, "%Y-%m-%d")
    return "%d/%d/%02d" % (d.month, d.day, d.year % 100)


class Handler(BaseHTTPRequestHandler):
    def send_json(self, status, body):
        payload = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, *args):
        pass

    def do_GET(self):
        parts = [unquote(p) for p in urlparse(self.path).path.split("/") if p]
        if parts == ["v2", "all"]:
            latest = [rows[-1] for rows in DATA.values()]
            body = {"updated": epoch_ms(max(r["date"] for r in latest))}
            for k in ("cases", "deaths", "recovered"):
                body[k] = sum(r[k] for r in latest)
            return self.send_json(200, body)
        if len(parts) == 3 and parts[:2] in (["v2", "countries"], ["v2", "historical"]):
            country = find(parts[2])
            if country is None:
                return self.send_json(404, {"message": "Country not found"})
            rows = DATA[country]
            if parts[1] == "countries":
                last = rows[-1]
                return self.send_json(200, {
                    "updated": epoch_ms(last["date"]), "country": country,
                    "cases": last["cases"], "deaths": last["deaths"],
                    "recovered": last["recovered"]})
            timeline = {k: {short_date(r["date"]): r[k] for r in rows}
                        for k in ("cases", "deaths", "recovered")}
            return self.send_json(200, {"country": country, "timeline": timeline})
        self.send_json(404, {"message": "Not found"})

    def do_POST(self):
        if urlparse(self.path).path != "/":
            return self.send_json(404, {"message": "Not found"})
        length = int(self.headers.get("Content-Length", 0))
        request = json.loads(self.rfile.read(length) or b"{}")
        country = find(str((request.get("variables") or {}).get("country", "")))
        if country is None:
            return self.send_json(200, {"data": {"country": None}})
        rows = DATA[country]
        last, prev = rows[-1], rows[-2] if len(rows) > 1 else rows[-1]
        growth = (last["cases"] - prev["cases"]) / prev["cases"] if prev["cases"] else 0.0
        self.send_json(200, {"data": {"country": {
            "__typename": "Country",
            "mostRecent": {
                "__typename": "TimelineItem", "date": last["date"],
                "confirmed": last["cases"], "deaths": last["deaths"],
                "recovered": last["recovered"], "growthRate": growth}}}})


if __name__ == "__main__":
    port = int(sys.argv[1])
    server = ThreadingHTTPServer(("localhost", port), Handler)
    print("stats service on http://localhost:%d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
